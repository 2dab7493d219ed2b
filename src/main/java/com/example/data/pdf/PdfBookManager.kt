package com.example.data.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One bundled PDF book: copies the asset [fileName] into the cache dir, opens it with PdfRenderer
 * and draws single pages. All renderer work runs on Dispatchers.IO under one Mutex, so at most one
 * page is open at a time.
 */
class PdfBookManager(
    private val context: Context,
    private val fileName: String = "riyaz_ul_hussain.pdf"
) {
    private val mutex = Mutex()
    private var renderer: PdfRenderer? = null
    private var loaded: PdfLoadResult.Success? = null

    /** Opens the book on the first success and returns that result afterwards; a failure is retried on the next call. */
    suspend fun ensureInitialized(): PdfLoadResult = withContext(Dispatchers.IO) {
        mutex.withLock {
            loaded ?: try {
                val file = File(context.cacheDir, fileName)
                context.assets.open(fileName).use { input -> file.outputStream().use { input.copyTo(it) } }
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // The renderer owns the descriptor from here on and closes it in close().
                val opened = try { PdfRenderer(descriptor) } catch (e: Exception) { descriptor.close(); throw e }
                renderer = opened
                PdfLoadResult.Success(opened.pageCount).also { loaded = it }
            } catch (e: Exception) {
                PdfLoadResult.Error("کتاب کی فائل نہیں کھل سکی۔ براہ کرم دوبارہ کوشش کریں۔")
            }
        }
    }

    /** Page [pageIndex] (0-based) drawn on white, [widthPx] wide; null before opening, out of range, or on failure. */
    suspend fun renderPage(pageIndex: Int, widthPx: Int): Bitmap? = withContext(Dispatchers.IO) {
        mutex.withLock {
            val r = renderer ?: return@withLock null
            if (pageIndex !in 0 until r.pageCount || widthPx <= 0) return@withLock null
            runCatching {
                r.openPage(pageIndex).use { page ->
                    val heightPx = (widthPx.toLong() * page.height / page.width).toInt().coerceAtLeast(1)
                    Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888).apply {
                        eraseColor(Color.WHITE)
                        page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }.getOrNull()
        }
    }

    /** Closes the renderer (and with it the file) once a running render ends; a later ensureInitialized() reopens. */
    fun close() = runBlocking {
        mutex.withLock {
            runCatching { renderer?.close() }
            renderer = null
            loaded = null
        }
    }
}
