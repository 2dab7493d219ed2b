/*
 * Shows a full-screen splash with a logo tile and three lines of title text, fades that content
 * in, then calls the supplied callback so the caller can move on. A single effect drives the
 * timing through a remembered animation value. The content column reads that value as its opacity
 * on every frame, while the dark background stays opaque throughout.
 */
package com.example.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.DarkRed
import com.example.ui.theme.KarbalaBlack
import com.example.ui.theme.latinFontFamily
import com.example.ui.theme.LightGold
import com.example.ui.theme.MutedStoneText
import com.example.ui.theme.nastaliqFontFamily
import com.example.ui.theme.PrimaryGold
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Starts at 0 so the first frame is fully transparent, and remember keeps the same animation
    // across recompositions so the fade is not restarted.
    val alphaAnim = remember { Animatable(0f) }

    // Fade in, hold briefly, then hand off
    LaunchedEffect(Unit) {
        // Suspends until the fade reaches 1, so the hold below only begins once the content is
        // fully visible.
        alphaAnim.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 850, easing = FastOutSlowInEasing)
        )
        delay(850)
        // Runs about 1700 ms after first composition (850 ms fade plus 850 ms hold). If the screen
        // leaves composition before then, the coroutine is cancelled and this call is never
        // reached.
        onFinished()
    }

    // With three evenly spaced colors, the red tint sits at the center and reaches solid black
    // halfway out, so the outer half of the radius is plain black.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    colors = listOf(DarkRed.copy(alpha = 0.42f), KarbalaBlack, KarbalaBlack)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Opacity is applied here rather than on the outer box, so only the logo and text fade
        // while the background is shown at once.
        Column(
            modifier = Modifier
                .padding(32.dp)
                .alpha(alphaAnim.value),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The glow box is 188 dp against the 144 dp tile, leaving a 22 dp ring on each side
            // where the faint gold halo is visible.
            Box(
                modifier = Modifier
                    .size(188.dp)
                    .background(
                        Brush.radialGradient(
                            colors = listOf(PrimaryGold.copy(alpha = 0.28f), Color.Transparent)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    modifier = Modifier.size(144.dp),
                    shape = RoundedCornerShape(28.dp),
                    color = KarbalaBlack,
                    shadowElevation = 12.dp,
                    border = BorderStroke(1.5.dp, PrimaryGold),
                    content = splashLogo
                )
            }
            
            Spacer(Modifier.height(24.dp))
            
            Text(
                text = "ریاض الحسین",
                color = LightGold,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = nastaliqFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 62.sp
            )
            
            Spacer(Modifier.height(4.dp))
            
            Text(
                text = "Riyaz-ul-Hussain",
                color = PrimaryGold,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = latinFontFamily,
                letterSpacing = 1.6.sp,
                textAlign = TextAlign.Center
            )
            
            Spacer(Modifier.height(14.dp))
            
            // Uses the same Nastaliq family as the title, but at a smaller size with a tighter
            // line height and in a muted tone beneath it.
            Text(
                text = "مرثیہ، نوحہ اور مناقب کا ادبی ذخیرہ",
                color = MutedStoneText,
                fontSize = 16.sp,
                fontFamily = nastaliqFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
        }
    }
}
