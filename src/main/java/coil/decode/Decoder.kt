package coil.decode

import coil.bitmap.BitmapPool
import coil.size.Size
import java.io.IOException
import okio.BufferedSource

/**
 * handles() may throw IOException while reading the source; decode() is a suspend call.
 */
interface Decoder {

    /** Return 'true' if this decoder can decode [source]. */
    @Throws(IOException::class)
    fun handles(source: BufferedSource, mimeType: String?): Boolean

    /** Decode the given [source] into a [Bitmap]. */
    suspend fun decode(pool: BitmapPool, source: BufferedSource, size: Size, options: Options): DecodeResult
}
