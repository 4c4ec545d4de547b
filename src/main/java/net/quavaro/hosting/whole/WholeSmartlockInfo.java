package net.quavaro.hosting.whole;

import java.util.List;

/**
 * One house's smart lock with its password list. locktype "1" means the dynamic code needs the
 * user's phone.
 */
public class WholeSmartlockInfo {
    public String companyid;
    public String fkid;
    public String lockno;
    public String housid;
    public String homeid;
    public String uuid;
    public String locktype;
    public List<WholeSmartlockPWDInfo> pwdlist;
}
