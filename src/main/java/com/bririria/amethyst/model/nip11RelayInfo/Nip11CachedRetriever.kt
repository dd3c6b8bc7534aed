/*
 * Declares an empty class with no state, members or behaviour.
 */
package com.bririria.amethyst.model.nip11RelayInfo

class Nip11CachedRetriever
