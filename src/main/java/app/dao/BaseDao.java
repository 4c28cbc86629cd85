package app.dao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Write operations shared by entity DAOs, written in suspend form so each result arrives through
 * the continuation.
 */
public interface BaseDao<T> {
    Object insert(T t, Continuation<? super Long> continuation);

    Object insertAll(List<? extends T> list, Continuation<? super List<Long>> continuation);

    Object update(T t, Continuation<? super Integer> continuation);

    Object upsertAll(List<? extends T> list, Continuation<? super Unit> continuation);

    Object deleteEntities(List<? extends T> list, Continuation<? super Integer> continuation);
}
