/*
 * Uses the app's own network classes against StubServer on AppSteps.PORT, with no Android runtime.
 * Raw reads go through an OkHttpClient that has Backend.INTERCEPTOR, and the Retrofit ApiService
 * is used for the account calls. One test decodes the config centre reply in two stages: an
 * RSA-decrypted app key, then a 3DES-CBC decode of the settings. The other test runs one phone
 * number through the whole account life in order: SMS code, code check, password, failed and
 * successful login, user info and logout.
 */
package com.cyrevo.kaoyan.net;

import static org.junit.Assert.*;

import com.cyrevo.kaoyan.constants.RequestUrlConstant;
import com.cyrevo.kaoyan.utils.Base64Utils;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.RSAUtils2;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.api.ApiRetrofit;
import com.cyrevo.network_mvp.api.ApiService;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.CenterEntity;
import com.cyrevo.network_mvp.childmvp.model.ConfigurationCenterEntity;
import com.cyrevo.network_mvp.childmvp.model.UserInfoEntity;
import com.cyrevo.network_mvp.childmvp.model.net.RegisterParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.server.StubServer;

/** The app's own network classes against stubs/server: config centre decoding, register, log in, user info, log out. */
public class BackendAccountTest {
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().addInterceptor(Backend.INTERCEPTOR).build();

    @BeforeClass
    public static void up() throws Exception {
        try {
            StubServer.start(com.cyrevo.kaoyan.AppSteps.PORT);
        } catch (java.net.BindException alreadyServed) {
            // the Robolectric tests of this run serve the same stand-in on that port already
        }
    }

    @AfterClass
    public static void down() {
        // Stops the server when this class is done.
        StubServer.stop();
    }

    private static String get(String url) throws Exception {
        // Blocking call that returns the whole response body as a String.
        return HTTP.newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void configCentreGivesPolyvKeys() throws Exception {
        BaseCenterBean<CenterEntity> beans = new Gson().fromJson(get(RequestUrlConstant.SITE_CENTER),
                new TypeToken<BaseCenterBean<CenterEntity>>() { }.getType());
        assertTrue(NetField.netCenterSuccess(beans));
        // param1 is Base64 text. Once decrypted with the built-in private key, it gives the app
        // key as UTF-8.
        String appKey = new String(RSAUtils2.decryptData(Base64Utils.decode(beans.getData().getParam1()),
                RSAUtils2.loadPrivateKey(RequestUrlConstant.CENTER_PRIVATE_KEY)), "utf-8");
        // The first and last eight characters of the app key are the other two arguments. A
        // 24-character key gives characters 0-7 and 16-23, and a key shorter than 8 throws.
        String json = Des3Utils.des3DecodeCBC(beans.getData().getParam2(), appKey.substring(0, 8), appKey.substring(appKey.length() - 8));
        ConfigurationCenterEntity c = new Gson().fromJson(json, ConfigurationCenterEntity.class);
        assertEquals("stub-polyv-live-appid", c.getPolyv().getApi_live_appid());
        assertEquals("stub-polyv-live-appkey", c.getPolyv().getApi_live_appkey());
    }

    /**
     * kv alternates keys and values, such as ("Mobile", phone). A key that is not given leaves its
     * field null, and an odd count throws at kv[i + 1].
     */
    private static RegisterParam param(String... kv) {
        RegisterParam p = new RegisterParam();
        Map<String, String> base = p.getBaseParam();
        for (int i = 0; i < kv.length; i += 2) base.put(kv[i], kv[i + 1]);
        p.setMobile(base.get("Mobile"));
        p.setPassportName(base.get("PassportName"));
        p.setValidateCode(base.get("ValidateCode"));
        p.setPassword(base.get("Password"));
        p.setPasswordAgain(base.get("PasswordAgain"));
        p.setAppType(1);
        // The sign is computed over the base map after the pairs are added, so it covers every
        // value passed in.
        p.setSign(Tools.sign(base));
        return p;
    }

    private static Map<String, Object> login(String phone, String pwd) {
        // A copy of the common params, so putting "data" into it leaves the map from
        // getCommentParam unchanged.
        Map<String, Object> params = new HashMap<>(CommentParamUtils.getCommentParam());
        Map<String, String> data = new HashMap<>();
        // The account is DES-encrypted and the password is sent as its MD5, the form the login
        // request takes.
        data.put("Account", Des3Utils.desEncryption(phone));
        data.put("Password", Tools.encodeMD5(pwd));
        params.put("data", data);
        return params;
    }

    @Test
    public void registerLogInUserInfoLogOut() throws Exception {
        ApiService api = ApiRetrofit.getApiService();
        // A random 8-digit suffix, padded with zeros, gives a new number each run. For example,
        // 0.00123 gives 123000, so the number is 13900123000.
        String phone = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        assertEquals("1", api.getRandomCode("7", param("Mobile", phone)).blockingFirst().getStatusCode());
        // The server reports the SMS code it sent to this number, so the test can use it without a
        // phone.
        String code = new Gson().fromJson(get(Backend.base() + "/stub/sms?phone=" + phone), Map.class).get("code").toString();
        // A wrong code must be refused before the right one is accepted.
        assertNotEquals("1", api.checkMobile(param("PassportName", phone, "ValidateCode", "000000x")).blockingFirst().getStatusCode());
        assertEquals("1", api.checkMobile(param("PassportName", phone, "ValidateCode", code)).blockingFirst().getStatusCode());
        assertEquals("1", api.inputPassword("7", "", "", param("PassportName", phone, "Password", "s3cret", "PasswordAgain", "s3cret")).blockingFirst().getStatusCode());

        BaseModel<UserInfoEntity> wrong = api.getLoginRequset("7", login(phone, "nope")).blockingFirst();
        // A wrong password gives result code 1006 and no user data.
        assertEquals("1006", wrong.getResultcode());
        assertNull(wrong.getData());

        BaseModel<UserInfoEntity> ok = api.getLoginRequset("7", login(phone, "s3cret")).blockingFirst();
        assertEquals("200", ok.getCode());
        // The user id and access token from the login are what the later calls use.
        String id = String.valueOf(ok.getData().getUserId()), token = ok.getData().getAccessToken();
        assertFalse(token.isEmpty());

        Map<String, String> base = CommentParamUtils.getCommentParam();
        // The common params are signed the same way as the register params.
        base.put("sign", Tools.sign(base));
        BaseModel info = api.getUserInfoNew("7", id, token, base).blockingFirst();
        assertEquals("200", info.getCode());
        assertEquals(phone, ((Map) info.getData()).get("mobile"));
        // The same user with a bad token gives result code 10041.
        assertEquals("10041", api.getUserInfoNew("7", id, "bad", base).blockingFirst().getResultcode());

        assertEquals("200", api.quitLogout("7", id, token, base).blockingFirst().getCode());
        // After logout, the old token no longer gets user info.
        assertNotEquals("200", api.getUserInfoNew("7", id, token, base).blockingFirst().getCode());
    }
}
