package com.qualeto.bytechintl.repository.dao.user;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A member of the logged-in account: the host (isHost, host_id == user_id) or one of its
 * sub-users (host_id is the host's user_id). user_id is the server's id; id is the local row key,
 * filled in by the database on insert, so rows keep the order they were saved in.
 */
public class Userinfos extends BaseModel {

    /**
     * 0 until the first insert; exists() treats 0 as unsaved, so save() inserts and the new id is
     * written back here.
     */
    public long id;

    public long user_id;

    public long host_id;

    public boolean isHost;

    public String nickName;

    public String email;

    public String mobilePhone;

    public int height;

    /**
     * Kept as the text it was saved with; nothing here parses it.
     */
    public String birthday;

    public int impedance;

    public int athlete;

    public int sex;

    public String photo;

    /**
     * Stored as REAL and read back as float.
     */
    public float targetWeight;

    public float currentWeight;

    @Override
    public String toString() {
        // Lists identity fields and email only; phone, birthday, photo and body values are left
        // out.
        return "Userinfos{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", host_id=" + host_id +
                ", isHost=" + isHost +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
