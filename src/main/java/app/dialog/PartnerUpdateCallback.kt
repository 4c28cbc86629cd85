package app.dialog

/**
 * Told when the accountability partner was changed on the server and stored. The add-partner
 * dialog implements it with its own dismiss().
 */
interface PartnerUpdateCallback {
    fun dismiss()
}
