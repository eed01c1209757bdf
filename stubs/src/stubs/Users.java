// Stand-in: part of the stub backend that replaces the app's real backend in tests and local
// runs (see README.md "Stand-ins"). Keeps users and unregistered devices in memory only.
// No API method makes a user subscribed; only a test's own call to setSubscribed does.
package stubs;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Users {

    /** A registered user, as the profile answer shows it. */
    public static final class User {
        public final int id;
        public final String token;
        public volatile String phone;
        public volatile String countryCode;
        public volatile String parentName;
        public volatile String childName;
        public volatile String email;
        public volatile String gender;
        public volatile String dob;
        public volatile int languageId = 1;
        public volatile String deviceId;
        public volatile String deviceType;
        volatile boolean subscribed;

        User(int id, String token) {
            this.id = id;
            this.token = token;
        }

        public boolean isSubscribed() {
            return subscribed;
        }
    }

    /** A device that registered through add_unregistered_user (ANDROID_ID → push token). */
    public static final class Device {
        public final String userId;
        public volatile String deviceId;
        public volatile String deviceType;
        public volatile long lastSeen;
        public volatile int calls;

        Device(String userId) {
            this.userId = userId;
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<Integer, User> byId = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();

    /**
     * Hook for the login methods (send_otp / verify_otp), which come later: phone (with country
     * code, e.g. "+911234567890") → the OTP a test or the later login code expects.
     */
    public final Map<String, String> otpByPhone = new ConcurrentHashMap<>();

    /** Makes a user with a fresh token (for tests now; for the login methods later). */
    public User create(String phone, String countryCode, String childName) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        User u = new User(nextId.incrementAndGet(), HexFormat.of().formatHex(b));
        u.phone = phone;
        u.countryCode = countryCode;
        u.childName = childName;
        byToken.put(u.token, u);
        byId.put(u.id, u);
        return u;
    }

    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public User byId(int id) {
        return byId.get(id);
    }

    /** For tests only: no API method calls this. */
    public void setSubscribed(int userId, boolean subscribed) {
        User u = byId.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.subscribed = subscribed;
    }

    /** Records a device; returns true when it was not known before. */
    boolean registerDevice(String userId, String deviceId, String deviceType) {
        boolean[] fresh = {false};
        Device d = devices.computeIfAbsent(userId, k -> {
            fresh[0] = true;
            return new Device(k);
        });
        d.deviceId = deviceId;
        d.deviceType = deviceType;
        d.lastSeen = System.currentTimeMillis();
        d.calls++;
        return fresh[0];
    }

    public Device device(String androidId) {
        return devices.get(androidId);
    }

    public int deviceCount() {
        return devices.size();
    }
}
