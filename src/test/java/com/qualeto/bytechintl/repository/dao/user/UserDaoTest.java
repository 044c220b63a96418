/*
 * Checks how UserDao chooses the current user: it is the host, unless the preference under key "3"
 * holds the id of a saved member. The test also covers lookups by host and name, list order, and
 * updating a saved member.
 */
package com.qualeto.bytechintl.repository.dao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualeto.bytechintl.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

    @Test
    public void currentUserIsTheHostUntilThreeNamesAnotherMember() {
        // An empty store has no current user.
        assertNull(UserDao.getCurrentUseUser());
        // The child is saved first, so the host is not simply the first row.
        save(1002, 1001, false, "child");
        save(1001, 1001, true, "host");
        assertEquals("host", UserDao.getCurrentUseUser().nickName);
        SpUtil.writeLong("3", 1002);
        assertEquals("child", UserDao.getCurrentUseUser().nickName);
        // An id that matches no saved user falls back to the host.
        SpUtil.writeLong("3", 999);
        assertEquals("host", UserDao.getCurrentUseUser().nickName);
        // Set back to the child, so the photo check at the end reads the child.
        SpUtil.writeLong("3", 1002);

        assertEquals(1001, UserDao.getHostUserinfos().user_id);
        assertEquals(1002, UserDao.getUserinfosByNickName("child").user_id);
        assertNull(UserDao.getUserinfosByNickName("nobody"));
        // Saving order, so the newest member is last.
        assertEquals("host", UserDao.getAllUserinfos().get(1).nickName);
        assertEquals(2, UserDao.getAllUserinfos2().size());

        // An edited member is updated in place.
        Userinfos child = UserDao.getUserinfosByNickName("child");
        child.nickName = "kid";
        child.photo = "cGhvdG8=";
        // Saving a record loaded from the store updates it, so the count stays 2.
        child.save();
        assertEquals(2, UserDao.getAllUserinfos().size());
        // The current user is still id 1002 after the rename, and shows the new photo.
        assertEquals("cGhvdG8=", UserDao.getCurrentUseUser().photo);
    }

    private static void save(long userId, long hostId, boolean isHost, String nickName) {
        Userinfos user = new Userinfos();
        user.user_id = userId;
        user.host_id = hostId;
        user.isHost = isHost;
        user.nickName = nickName;
        user.save();
    }
}
