package app.dao;

import com.selvetix.data.db.entities.BlockedDataLog;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface BlockedDataLogDao extends BaseDao<BlockedDataLog> {
    Flow<List<BlockedDataLog>> getAll();

    void deleteAll();

    /**
     * Returns one log whose summary equals the argument, or null when none matches.
     */
    Object findBySummary(String str, Continuation<? super BlockedDataLog> continuation);
}
