/*
 * Replacement server (see StubServer): logging in, the SMS code of the forgot-password screen
 * and the version check.
 */
package com.priredor.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

public class SessionMethods {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * userid + passwd logs in; a request with a validatecode is a reset that first sets passwd as the new password: a code
     * given must be the one sent, an empty one (the phone's own number, which needs none) is taken.
     */
    public static JsonObject wsLogin(StubServer s, Map<String, String> p) {
        JsonObject master = s.find("masters", "phone", p.getOrDefault("userid", ""));
        if (master == null) {
            return StubServer.json("result", 0, "info", "用户不存在");
        }
        String code = p.getOrDefault("validatecode", "");
        if (p.containsKey("validatecode")) {
            JsonObject sent = s.find("codes", "phone", master.get("phone").getAsString());
            if (!code.isEmpty() && (sent == null || !sent.get("code").getAsString().equals(code))) {
                return StubServer.json("result", 0, "info", "验证码错误");
            }
            s.table("codes").remove(sent);
            master.addProperty("password", p.getOrDefault("passwd", ""));
        }
        if (!master.get("password").getAsString().equals(p.getOrDefault("passwd", ""))) {
            return StubServer.json("result", 0, "info", "密码错误");
        }
        master.addProperty("registrationId", p.getOrDefault("registrationid", ""));
        JsonObject answer = StubServer.json("result", 1, "info", "登录成功");
        for (String key : new String[]{"masterId", "omsMasterId", "name", "phone", "userType"}) {
            answer.add(key, master.get(key));
        }
        return answer;
    }

    /** Makes a new six-digit code for the phone and answers it, as the SMS would carry it. */
    public static JsonObject wsGetValidateCode(StubServer s, Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (s.find("masters", "phone", phone) == null) {
            return StubServer.json("errCode", 1, "errMsg", "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = s.find("codes", "phone", phone);
        if (sent == null) {
            sent = new JsonObject();
            sent.addProperty("phone", phone);
            s.table("codes").add(sent);
        }
        sent.addProperty("code", code);
        return StubServer.json("errCode", 0, "errMsg", "验证码已发送", "validatecode", code);
    }

    /** flag 1, with the held version, its notice and download address, only when the version sent is older. */
    public static JsonObject jsUpdateVersion(StubServer s, Map<String, String> p) {
        JsonObject held = s.data().getAsJsonObject("version");
        boolean older = compare(p.getOrDefault("version", ""), held.get("appVersion").getAsString()) < 0;
        JsonObject data = StubServer.json("flag", older ? 1 : 0, "appVersion", held.get("appVersion").getAsString(),
                "notice", held.get("notice").getAsString(), "url", s.address() + held.get("url").getAsString());
        return StubServer.json("returnCode", 200, "info", "", "data", data);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
