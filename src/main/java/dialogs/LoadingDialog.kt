package dialogs

/**
 * The dialog FocusModeActivity's auto-sync switch opens: as with ListTabsFragment's auto-sync
 * switch, online syncing needs an account, so it is the sign-in dialog.
 */
typealias LoadingDialog = auth.signin.SignInFragment
