/*
 * Copies the extras map of another BaseExtras, or of ExtrasDefaults.DEFAULT, into a fresh
 * instance.
 */
package app.bundle

class DefaultExtras : BaseExtras {

    constructor(i: Int) : this(ExtrasDefaults.DEFAULT)

    constructor(initialExtras: BaseExtras) : super() {
        extras.putAll(initialExtras.extras)
    }
}
