/*
 * Stand-in for the app's backend, not the real server: the message box (api.example api/push) and the
 * user centre's change of mobile number (user-center.example:83 user/send/chg/mobile, user/change).
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MSG_BOX from the seed message types and messages (plus those the server adds itself);
 * SENDVCODE_MODIFY_PHONE issues a code for the signed-in user and the new number and "sends" it
 * (no SMS can be had: the text goes to an outbox, {@link #lastSms}, and to standard output);
 * MODIFY_PHONE checks that code and changes the stored mobile.
 */
public class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_VALID_MS = 5 * 60 * 1000;
    /** Mobile number → the last text sent to it (the stand-in's SMS gateway). */
    private static final Map<String, String> OUTBOX = new HashMap<String, String>();

    /** [{msgTypeId, msgTypeName, typeIcon, linkUrl}] */
    private final JSONArray types;
    /** [{msgTypeId, userId (absent = for everyone), createTime "yyyy-MM-dd HH:mm", msg}]; grows. */
    private final JSONArray messages;
    /** account → {mobile, code, issued} of the change of number under way. */
    private final Map<String, JSONObject> codes = new HashMap<String, JSONObject>();

    UserApi() {
        JSONObject seed = (JSONObject) Store.seed("msgbox");
        types = seed.getJSONArray("types");
        messages = seed.getJSONArray("messages");
    }

    void register(StubServer server) {
        server.route("api/push/getMsgBox.json", this::msgBox);                       // MSG_BOX
        server.route("user/send/chg/mobile/authcode.do", this::sendModifyPhoneCode);  // SENDVCODE_MODIFY_PHONE
        server.route("user/change/mobile.do", this::modifyPhone);                   // MODIFY_PHONE
    }

    /** The last text the stand-in "sent" to this number, or null. */
    public static synchronized String lastSms(String mobile) {
        return OUTBOX.get(mobile);
    }

    /** MSG_BOX form userId (optional): each type with the latest message that user may see. */
    Object msgBox(Req req) {
        String userId = req.param("userId");
        JSONArray result = new JSONArray();
        for (Object t : types) {
            JSONObject type = (JSONObject) t;
            JSONObject latest = null;
            for (Object m : messages) {
                JSONObject msg = (JSONObject) m;
                String to = msg.getString("userId");
                if (msg.getIntValue("msgTypeId") == type.getIntValue("msgTypeId")
                        && (to == null || to.equals(userId))
                        && (latest == null || msg.getString("createTime").compareTo(latest.getString("createTime")) >= 0)) {
                    latest = msg;
                }
            }
            JSONObject box = new JSONObject(true);
            box.putAll(type);
            box.put("new", latest != null);
            if (latest != null) {
                JSONObject latestMsg = new JSONObject(true);
                latestMsg.put("createTime", latest.getString("createTime"));
                latestMsg.put("msg", latest.getString("msg"));
                box.put("latestMsg", latestMsg);
            }
            result.add(box);
        }
        return result;
    }

    /** SENDVCODE_MODIFY_PHONE form mobile, password (signed in): a code for that new number. */
    Object sendModifyPhoneCode(Req req) throws Fail {
        JSONObject user = req.user();
        String password = req.required("password", "请输入密码");
        String mobile = req.required("mobile", "请输入新手机号");
        if (!password.equals(user.getString("password"))) {
            throw new Fail("密码错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("手机号码格式不正确");
        }
        if (mobile.equals(user.getString("mobile"))) {
            throw new Fail("新手机号与当前手机号相同");
        }
        for (JSONObject other : req.store.users.values()) {
            if (mobile.equals(other.getString("mobile"))) {
                throw new Fail("该手机号已被其他账号使用");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject pending = new JSONObject();
        pending.put("mobile", mobile);
        pending.put("code", code);
        pending.put("issued", System.currentTimeMillis());
        codes.put(user.getString("account"), pending);
        sms(mobile, "【智慧城市】您正在修改手机号，验证码" + code + "，5分钟内有效。");
        return "验证码已发送至" + mask(mobile);
    }

    /** MODIFY_PHONE form authCode, mobile (signed in): with the code issued for that number, the mobile changes. */
    Object modifyPhone(Req req) throws Fail {
        JSONObject user = req.user();
        String authCode = req.required("authCode", "请输入验证码");
        String mobile = req.required("mobile", "请输入新手机号");
        String account = user.getString("account");
        JSONObject pending = codes.get(account);
        if (pending == null || !mobile.equals(pending.getString("mobile"))) {
            throw new Fail("请先获取验证码");
        }
        if (System.currentTimeMillis() - pending.getLongValue("issued") > CODE_VALID_MS) {
            codes.remove(account);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!authCode.equals(pending.getString("code"))) {
            throw new Fail("验证码错误");
        }
        codes.remove(account);
        user.put("mobile", mobile);
        JSONObject msg = new JSONObject(true);
        msg.put("msgTypeId", 2);
        msg.put("userId", user.getString("id"));
        msg.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        msg.put("msg", "您的手机号已修改为" + mask(mobile));
        messages.add(msg);
        return "手机号码修改成功！";
    }

    private static synchronized void sms(String mobile, String text) {
        OUTBOX.put(mobile, text);
        System.out.println("[stub sms] " + mobile + ": " + text);
    }

    private static String mask(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
