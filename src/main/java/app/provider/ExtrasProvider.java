package app.provider;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies the shared CreationExtras to whoever implements this.
 */
public interface ExtrasProvider {
    CreationExtras getExtras();
}
