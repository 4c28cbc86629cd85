package app.provider;

import app.extras.ExtrasHolder;

/**
 * Supplies the shared ExtrasHolder to whoever implements this.
 */
public interface ExtrasProvider {
    ExtrasHolder getExtras();
}
