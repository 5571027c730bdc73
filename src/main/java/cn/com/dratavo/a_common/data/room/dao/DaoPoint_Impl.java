/*
 * Implements DaoPoint with Room, storing CompleteLineBeanDB rows with the columns uid,
 * pointListStr, pageInfoStr and msgId. Rows are added in batches through a reusable insertion
 * adapter, counted, read back up to a limit, and removed by lists of msgId. Each write runs in its
 * own transaction on the shared RoomDatabase. Each read closes its cursor and releases its pooled
 * query in a finally block, so nothing leaks when mapping throws.
 */
package cn.com.dratavo.a_common.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.com.dratavo.a_common.data.room.entity.CompleteLineBeanDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DaoPoint_Impl implements DaoPoint {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CompleteLineBeanDB> __insertionAdapterOfCompleteLineBeanDB;

    public DaoPoint_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCompleteLineBeanDB = new EntityInsertionAdapter<CompleteLineBeanDB>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a uid of 0 as NULL, so an entity with the default uid gets a
                // key from the table instead of 0; OR ABORT makes a key clash throw.
                return "INSERT OR ABORT INTO `CompleteLineBeanDB` (`uid`,`pointListStr`,`pageInfoStr`,`msgId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompleteLineBeanDB value) {
                // Placeholders are 1-based and follow the column list above; each string is
                // checked for null because bindString does not accept null.
                stmt.bindLong(1, value.getUid());
                if (value.getPointListStr() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPointListStr());
                }
                if (value.getPageInfoStr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPageInfoStr());
                }
                if (value.getMsgId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMsgId());
                }
            }
        };
    }

    @Override
    public void insert(final CompleteLineBeanDB... lineBean) {
        // All entities passed in one call share one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCompleteLineBeanDB.insert(lineBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long selectCount() {
        final String _sql = "SELECT count(*) FROM CompleteLineBeanDB";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // count(*) always yields one row, so the 0 branch only covers a cursor with no rows at
            // all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CompleteLineBeanDB> selectLimit(final int limit) {
        // There is no ORDER BY, so SQLite decides which rows come back, and in SQLite a negative
        // limit means no limit. With limit 50 and 120 stored rows, the list holds 50 items.
        final String _sql = "SELECT * FROM CompleteLineBeanDB LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and
            // getColumnIndexOrThrow throws if the result lacks one of them.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfPointListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "pointListStr");
            final int _cursorIndexOfPageInfoStr = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInfoStr");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final List<CompleteLineBeanDB> _result = new ArrayList<CompleteLineBeanDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CompleteLineBeanDB _item;
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpPointListStr;
                // A NULL column becomes a null field instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfPointListStr)) {
                    _tmpPointListStr = null;
                } else {
                    _tmpPointListStr = _cursor.getString(_cursorIndexOfPointListStr);
                }
                final String _tmpPageInfoStr;
                if (_cursor.isNull(_cursorIndexOfPageInfoStr)) {
                    _tmpPageInfoStr = null;
                } else {
                    _tmpPageInfoStr = _cursor.getString(_cursorIndexOfPageInfoStr);
                }
                final String _tmpMsgId;
                if (_cursor.isNull(_cursorIndexOfMsgId)) {
                    _tmpMsgId = null;
                } else {
                    _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
                }
                _item = new CompleteLineBeanDB(_tmpUid,_tmpPointListStr,_tmpPageInfoStr,_tmpMsgId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByIds(final List<String> msgIds) {
        __db.assertNotSuspendingTransaction();
        // The IN list gets one ? per id, so three ids build DELETE ... WHERE msgId IN(?,?,?); the
        // statement is compiled on every call because its text depends on the list size.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CompleteLineBeanDB WHERE msgId IN(");
        final int _inputSize = msgIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : msgIds) {
            // A null id is bound as NULL, and under SQL rules NULL in an IN list never matches, so
            // rows with a null msgId are not deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list, stating that none of these queries need a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
