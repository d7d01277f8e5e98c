package app.card.layout

/**
 * Loader for the online images of template cards; the card config hands one to ImageHelper,
 * which checks for it before drawing a rounded online image.
 */
interface ImageLoader2
