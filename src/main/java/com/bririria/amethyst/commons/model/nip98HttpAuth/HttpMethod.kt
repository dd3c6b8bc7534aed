/*
 * Lists the HTTP verbs that a NIP-98 authorization can name.
 */
package com.bririria.amethyst.commons.model.nip98HttpAuth

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }
