/*
 * DiffUtil callback comparing two app lists: items count as the same app when their package names
 * match, and as unchanged when name and package both match.
 */
package app.debugapp;

import androidx.recyclerview.widget.DiffUtil;

import com.selvetix.data.model.DebugApp;

import java.util.List;
import java.util.Objects;

public final class DebugAppDiffCallback extends DiffUtil.Callback {
    private final List<DebugApp> oldList;
    private final List<DebugApp> newList;

    public DebugAppDiffCallback(List<DebugApp> oldList, List<DebugApp> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DebugApp oldBlockedItem = oldList.get(oldItemPosition);
        DebugApp newBlockedItem = newList.get(newItemPosition);

        // The icon is not compared, so a change to the icon alone does not rebind the row.
        return Objects.equals(oldBlockedItem.getPackageName(), newBlockedItem.getPackageName()) && Objects.equals(oldBlockedItem.getName(), newBlockedItem.getName());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldPackage = oldList.get(oldItemPosition).getPackageName();
        String newPackage = newList.get(newItemPosition).getPackageName();
        return Objects.equals(oldPackage, newPackage);
    }
}
