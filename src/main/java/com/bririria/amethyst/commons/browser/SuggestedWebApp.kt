package com.bririria.amethyst.commons.browser

/** A web app the browser suggests: its name and address. */
class SuggestedWebApp(val name: String, val url: String)
