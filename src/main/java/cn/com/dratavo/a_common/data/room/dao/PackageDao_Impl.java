/*
 * Implements PackageDao with Room over the PackageDB table, whose failTime column works as a 0/1
 * flag. selectCount and findFirstPackage only see rows with failTime 0. updatePackageFail sets the
 * flag to 1 for one msgId, which hides those rows. updateAllPackage sets every flagged row back to
 * 0, so those rows are counted and fetched again. delete removes rows by msgId. Single-row writes
 * reuse three SharedSQLiteStatement objects built in the constructor, while inserts go through an
 * insertion adapter.
 */
package cn.com.dratavo.a_common.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.com.dratavo.a_common.data.room.entity.PackageDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageDao_Impl implements PackageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PackageDB> __insertionAdapterOfPackageDB;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the compiled statement
     * through acquire; every acquire must be matched by release, which these methods do in
     * finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfUpdatePackageFail;

    private final SharedSQLiteStatement __preparedStmtOfUpdateAllPackage;

    public PackageDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPackageDB = new EntityInsertionAdapter<PackageDB>(__db) {
            @Override
            public String createQuery() {
                // A uid of 0 is sent as NULL through nullif so the table assigns the key. failTime
                // is bound as given, so a row inserted with failTime 1 stays out of selectCount
                // and findFirstPackage until updateAllPackage runs.
                return "INSERT OR ABORT INTO `PackageDB` (`uid`,`msgId`,`userId`,`mac`,`page`,`packStr`,`failTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PackageDB value) {
                // Positions follow the column list: 1 uid, 2 msgId, 3 userId, 4 mac, 5 page, 6
                // packStr, 7 failTime. String columns bind NULL explicitly because bindString does
                // not accept null.
                stmt.bindLong(1, value.getUid());
                if (value.getMsgId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMsgId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getMac() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMac());
                }
                if (value.getPage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPage());
                }
                if (value.getPackStr() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPackStr());
                }
                stmt.bindLong(7, value.getFailTime());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PackageDB WHERE msgId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePackageFail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose msgId equals the argument change, and failTime goes to 1
                // whatever it was before.
                final String _query = "UPDATE PackageDB SET failTime = 1 WHERE msgId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAllPackage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows flagged 1 change, so rows with any other failTime value are left as
                // they are.
                final String _query = "UPDATE PackageDB SET failTime = 0 WHERE failTime = 1";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PackageDB... packageDB) {
        // All given rows go in one transaction, so an ABORT on any of them rolls back the rest
        // too.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPackageDB.insert(packageDB);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null msgId binds NULL, and msgId = NULL is never true in SQL, so nothing is deleted;
        // in the same way, updatePackageFail changes nothing for a null msgId.
        if (msgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release runs after endTransaction and inside finally, so the shared statement goes
            // back for reuse even when the delete throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void updatePackageFail(final String msgId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackageFail.acquire();
        int _argIndex = 1;
        if (msgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePackageFail.release(_stmt);
        }
    }

    @Override
    public void updateAllPackage() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllPackage.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllPackage.release(_stmt);
        }
    }

    @Override
    public long selectCount() {
        // Counts only rows with failTime 0 and leaves flagged rows out. count(*) returns one row,
        // so the 0 fallback covers only an empty cursor.
        final String _sql = "SELECT count(*) FROM PackageDB WHERE failTime = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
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
    public List<PackageDB> findFirstPackage() {
        // Returns a list of at most one row: empty when no row has failTime 0, otherwise a single
        // unflagged row. Without ORDER BY, SQLite decides which row comes first, and it is not
        // necessarily the lowest uid.
        final String _sql = "SELECT * FROM PackageDB WHERE failTime = 0 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name before the loop; a missing column throws
            // instead of reading the wrong data.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfPackStr = CursorUtil.getColumnIndexOrThrow(_cursor, "packStr");
            final int _cursorIndexOfFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "failTime");
            final List<PackageDB> _result = new ArrayList<PackageDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PackageDB _item;
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final String _tmpMsgId;
                if (_cursor.isNull(_cursorIndexOfMsgId)) {
                    _tmpMsgId = null;
                } else {
                    _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final String _tmpPage;
                if (_cursor.isNull(_cursorIndexOfPage)) {
                    _tmpPage = null;
                } else {
                    _tmpPage = _cursor.getString(_cursorIndexOfPage);
                }
                final String _tmpPackStr;
                if (_cursor.isNull(_cursorIndexOfPackStr)) {
                    _tmpPackStr = null;
                } else {
                    _tmpPackStr = _cursor.getString(_cursorIndexOfPackStr);
                }
                final int _tmpFailTime;
                // failTime is read as an int with no null check, unlike the string columns.
                _tmpFailTime = _cursor.getInt(_cursorIndexOfFailTime);
                _item = new PackageDB(_tmpUid,_tmpMsgId,_tmpUserId,_tmpMac,_tmpPage,_tmpPackStr,_tmpFailTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, because none of this DAO's queries use a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
