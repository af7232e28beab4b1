/*
 * Holds the base URL and the map of endpoint URLs that subclasses look up by name.
 */
package com.bradaria.newsdkplay.services

open class RemoteService(
    val baseUrl: String,
    val urls: Map<String, String>
    )
