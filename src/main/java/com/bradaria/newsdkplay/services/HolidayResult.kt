/*
 * Holds one mutable flag that reports whether a result is legal.
 */
package com.bradaria.newsdkplay.services

data class HolidayResult(var isLegal: Boolean) {
}
