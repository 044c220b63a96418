package com.qualeto.bytechintl.repository.dao.user;

import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.repository.constants.Constants;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * Queries on the members saved at login (the Userinfos table).
 */
public class UserDao {

    /**
     * The member whose user_id is stored under "3" (the last one chosen). Login never writes
     * "3", so with no choice, or a member that is gone, this is the host; null before any login.
     */
    public static Userinfos getCurrentUseUser() {
        // Matched on user_id, the server id, not on the local row id.
        Userinfos current = new Select().from(Userinfos.class)
                .where(Userinfos_Table.user_id.eq(SpUtil.readLong(Constants.USER.LAST_USE_USERS_ID)))
                .querySingle();
        // querySingle gives null when no row matches, which triggers the host fallback.
        return current != null ? current : getHostUserinfos();
    }

    /**
     * All members in the order they were saved, so the last one is the newest.
     */
    public static List<Userinfos> getAllUserinfos() {
        // true means ascending; ids come from AUTOINCREMENT, so this is save order.
        return new Select().from(Userinfos.class)
                .orderBy(Userinfos_Table.id, true)
                .queryList();
    }

    /**
     * All members, in a new list that the caller may add to.
     */
    public static List<Userinfos> getAllUserinfos2() {
        // Runs the query again, so no list is shared between callers.
        return getAllUserinfos();
    }

    public static Userinfos getUserinfosByNickName(String nickName) {
        // Nicknames are not unique in the table: with duplicates one row is returned, and null
        // when none match.
        return new Select().from(Userinfos.class)
                .where(Userinfos_Table.nickName.eq(nickName))
                .querySingle();
    }

    public static Userinfos getHostUserinfos() {
        // Null when no host row exists, as before any login.
        return new Select().from(Userinfos.class)
                .where(Userinfos_Table.isHost.eq(true))
                .querySingle();
    }
}
