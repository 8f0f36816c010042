package io.sc3.peripherals.posters

import net.minecraft.class_1937

/** A poster's picture, 128×128 ARGB pixels, row by row. */
class PosterState(val colors: IntArray = IntArray(128 * 128)) {
    companion object {
        /** Each world's posters by id, filled as posters arrive. */
        val posters = HashMap<Pair<class_1937, String>, PosterState>()
    }
}
