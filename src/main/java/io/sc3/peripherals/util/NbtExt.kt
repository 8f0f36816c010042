/*
 * Keeps only the list's Float elements, in order, and drops every other kind.
 */
package io.sc3.peripherals.util

import net.minecraft.class_2499

fun class_2499.toFloatList() = filterIsInstance<Float>()
