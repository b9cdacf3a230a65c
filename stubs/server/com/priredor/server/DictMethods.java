/*
 * Replacement server (see StubServer): the dictionaries, work types and organisations.
 */
package com.priredor.server;

import java.util.Map;

public class DictMethods {
    /** The work types (FID, Title, Code). */
    public static Object wsOMSGetDictList(StubServer s, Map<String, String> p) {
        return StubServer.json("errCode", "0", "errMsg", "", "result", s.table("workTypes"));
    }

    /** The organisations a worker may belong to (FID, NAME). */
    public static Object wsGetOrganizeList(StubServer s, Map<String, String> p) {
        return StubServer.json("errCode", "0", "errMsg", "", "result", s.table("organizations"));
    }
}
