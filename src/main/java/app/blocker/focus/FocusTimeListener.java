/*
 * Actions on one focus time: the options sheet triggers cancel, resend and delete, and the icon
 * adapter triggers item clicks.
 */
package app.blocker.focus;

import com.selvetix.data.db.entities.FocusTime;

public interface FocusTimeListener {
    void onCancelRequest(FocusTime focusTime);

    void onDeleteRequest(FocusTime focusTime);

    void onResendRequest(FocusTime focusTime);

    void onSubmit(FocusTime focusTime);

    void onMoreOptions(FocusTime focusTime);

    void onItemClick(FocusTime focusTime);
}
