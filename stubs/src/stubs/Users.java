// Stand-in: part of the stub backend that replaces the app's real backend in tests and local
// runs (see README.md "Stand-ins"). Keeps users, unregistered devices, OTPs, feedback and
// referral downloads in memory only. No API method makes a user subscribed; only a test's own
// call to setSubscribed does.
package stubs;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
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
        public volatile String profileImage;
        volatile boolean subscribed;
        /** Story ids the user watched (add_recent_story), newest first; get_explore's recent row (category -1). */
        public final List<Integer> recent = new CopyOnWriteArrayList<>();
        /** How often get_user_profile answered this user (the paywall polls it after a purchase). */
        public volatile int profileReads;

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
     * Phone with country code (e.g. "+911234567890") → the OTP that verify_otp expects. send_otp
     * puts a fresh one here; a test may put its own; a right answer removes it.
     */
    public final Map<String, String> otpByPhone = new ConcurrentHashMap<>();

    /** Bare phone → country code of an existing user whose OTP verify_otp accepted; login takes it. */
    final Map<String, String> verifiedPhones = new ConcurrentHashMap<>();

    /** What add_feedback received: user id (null when logged out), language id, text. */
    public record Feedback(Integer userId, int languageId, String text, long time) {}

    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();

    /** Referrer code → downloads add_affiliate_download counted for it. */
    public final Map<String, Integer> affiliateDownloads = new ConcurrentHashMap<>();

    /** A new OTP: as many digits as the app's OTP screen takes (it refuses fewer than 4). */
    String newOtp(String fullPhone) {
        String otp = String.format("%04d", random.nextInt(10000));
        otpByPhone.put(fullPhone, otp);
        return otp;
    }

    /** Makes a user with a fresh token (verify_otp for a new phone; tests). */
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

    /** The user with this phone and country code ("+91" or "91"), or null. */
    public User byPhone(String countryCode, String phone) {
        String code = countryCode.replace("+", "");
        for (User u : byId.values()) {
            if (phone.equals(u.phone) && u.countryCode != null && code.equals(u.countryCode.replace("+", ""))) return u;
        }
        return null;
    }

    /** Forgets the user: its token stops working. */
    void delete(User u) {
        byToken.remove(u.token);
        byId.remove(u.id);
        verifiedPhones.remove(u.phone, u.countryCode);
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
