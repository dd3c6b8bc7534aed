package com.bririria.quartz.experimental.ps1saves

/** A PlayStation memory-card save's icon: 16×16 ARGB pixels, row by row. */
class Ps1SaveIcon(val pixels: IntArray)
