package app.dao;

import com.selvetix.data.db.entities.FocusTime;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

/**
 * getAll streams table changes, while the three suspend getters each return a single list.
 */
public interface FocusTimeDao extends BaseDao<FocusTime> {
    Flow<List<FocusTime>> getAll();

    void deleteAll();

    Object getFocusTimeList(Continuation<? super List<FocusTime>> continuation);

    Object getFocusTimesOnce(Continuation<? super List<FocusTime>> continuation);

    Object getFocusTimesSync(Continuation<? super List<FocusTime>> continuation);
}
