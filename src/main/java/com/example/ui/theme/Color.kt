package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// ── Dark Mode Colors ─────────────────────────────────────────────────────────
val KarbalaBlack        = Color(0xFF080808)   // primary background
/**
 * The leading FF in each value is alpha, so every color here is fully opaque. Dark surfaces grow
 * lighter from KarbalaBlack to KarbalaCardElevated; keep that order so each elevation step stays
 * visibly above the one beneath.
 */
val KarbalaSurface      = Color(0xFF151515)   // slightly lifted surface
val KarbalaCard         = Color(0xFF1D1A19)   // card background – not pure black
val KarbalaCardElevated = Color(0xFF26211F)   // elevated sections

val PrimaryGold         = Color(0xFFD4AF62)   // primary gold accent
val LightGold           = Color(0xFFF2D99A)   // warm gold highlight
val DeepGold            = Color(0xFF9C7422)   // deep muted gold

val MourningRed         = Color(0xFF8B1018)   // primary crimson accent
val DarkRed             = Color(0xFF47090D)   // deep crimson surface tint

val WarmWhiteText       = Color(0xFFF5F0E8)   // primary warm text – not pure white
val MutedStoneText      = Color(0xFFA9A29A)   // secondary text – muted stone gray
val DarkOutline         = Color(0xFF3A3127)   // subtle dark outline

// ── Light Mode Colors ────────────────────────────────────────────────────────
// Ivory / warm cream backgrounds
val IvoryBackground     = Color(0xFFFBF7F0)   // warm cream — main screen background
val IvorySurface        = Color(0xFFF3ECE0)   // cards-level surface
/**
 * Brighter than both IvoryBackground and IvorySurface, so cards read as raised above them.
 */
val IvoryCard           = Color(0xFFFFFFFF)   // pure white cards for contrast
val IvoryCardVariant    = Color(0xFFF7F1E6)   // elevated section surface

val CharcoalText        = Color(0xFF1B1816)   // primary text — high contrast but not pure black
val SecondaryWarmGray   = Color(0xFF5E554B)   // secondary text
val LightGoldTint       = Color(0xFFF5EBD2)   // soft gold tint
val LightRedTint        = Color(0xFFFBE9EB)   // almost invisible red tint
val LightOutline        = Color(0xFFDFD2B8)   // soft warm outline
