package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.HKDFParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

/**
 * Stand-in for the Mac program, which is not part of this project: a small client written from the
 * tablet's side of the protocol. It connects to the tablet's port, sends its hello (role "sender"),
 * agrees keys (X25519, HKDF-SHA256 over SHA-256(sender hello, receiver hello)), authenticates both
 * sides (Ed25519 over salt + role), derives the six-digit code, and then exchanges frames:
 * u32 length, then [type][body], AES-256-GCM once keys are set (nonce: 4 zero bytes + counter).
 * Usable from tests, and from the command line: MacPeer HOST PORT [NAME].
 */
public final class MacPeer implements Closeable {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final String name;
    public final String deviceId;
    public final byte[] identitySeed;
    public final byte[] identityKey;

    public Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private SecretKeySpec readKey;
    private SecretKeySpec writeKey;
    private long readCounter;
    private long writeCounter;

    /** The tablet's hello, and the code both sides derived. */
    public VariantHolder tabletHello;
    public String code;

    /** A Mac with a fresh identity. */
    public MacPeer(String name) {
        this(name, UUID.randomUUID().toString(), randomBytes(32));
    }

    /** A Mac with a known identity, e.g. one the tablet already trusts. */
    public MacPeer(String name, String deviceId, byte[] identitySeed) {
        this.name = name;
        this.deviceId = deviceId;
        this.identitySeed = identitySeed;
        this.identityKey = new Ed25519PrivateKeyParameters(identitySeed, 0).generatePublicKey().getEncoded();
    }

    /** Connects and runs the handshake; returns the pairing code. */
    public String connect(String host, int port) throws IOException {
        socket = new Socket(host, port);
        socket.setSoTimeout(10_000);
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));

        byte[] ephemeral = randomBytes(32);
        byte[] ephemeralPublic = new X25519PrivateKeyParameters(ephemeral, 0).generatePublicKey().getEncoded();
        byte[] hello = ("{\"deviceID\":" + quote(deviceId)
                + ",\"ephemeralKey\":" + quote(base64(ephemeralPublic))
                + ",\"identityKey\":" + quote(base64(identityKey))
                + ",\"model\":\"mac:Stand-in\",\"name\":" + quote(name)
                + ",\"osVersion\":\"15\",\"protocolVersion\":1,\"role\":\"sender\"}").getBytes(StandardCharsets.UTF_8);
        send(1, hello);

        Frame reply = read();
        if (reply.type != 1) throw new IOException("hello expected, got " + reply.type);
        tabletHello = reply.json();
        byte[] tabletEphemeral = tabletHello.getBytes("ephemeralKey");
        byte[] tabletIdentity = tabletHello.getBytes("identityKey");

        X25519Agreement agreement = new X25519Agreement();
        agreement.init(new X25519PrivateKeyParameters(ephemeral, 0));
        byte[] shared = new byte[agreement.getAgreementSize()];
        agreement.calculateAgreement(new X25519PublicKeyParameters(tabletEphemeral, 0), shared, 0);
        SHA256Digest digest = new SHA256Digest();
        digest.update(hello, 0, hello.length);
        digest.update(reply.body, 0, reply.body.length);
        byte[] salt = new byte[32];
        digest.doFinal(salt, 0);
        byte[] keys = hkdf(shared, salt, "IxreDex v1 session keys", 64);
        // The tablet reads with bytes 0-31 and writes with 32-63.
        writeKey = new SecretKeySpec(Arrays.copyOfRange(keys, 0, 32), "AES");
        readKey = new SecretKeySpec(Arrays.copyOfRange(keys, 32, 64), "AES");
        long value = ByteBuffer.wrap(hkdf(shared, salt, "IxreDex v1 pairing code", 8)).getLong();
        code = String.format("%06d", Long.remainderUnsigned(value, 1_000_000L));

        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(identitySeed, 0));
        byte[] transcript = transcript(salt, "sender");
        signer.update(transcript, 0, transcript.length);
        send(2, signer.generateSignature());

        Frame auth = read();
        if (auth.type != 2) throw new IOException("auth expected, got " + auth.type);
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(tabletIdentity, 0));
        byte[] tabletTranscript = transcript(salt, "receiver");
        verifier.update(tabletTranscript, 0, tabletTranscript.length);
        if (!verifier.verifySignature(auth.body)) throw new IOException("tablet authentication failed");
        return code;
    }

    /** Writes one frame, encrypted once the keys are set. */
    public synchronized void send(int type, byte[] body) throws IOException {
        byte[] frame = new byte[body.length + 1];
        frame[0] = (byte) type;
        System.arraycopy(body, 0, frame, 1, body.length);
        if (writeKey != null) {
            frame = crypt(Cipher.ENCRYPT_MODE, writeKey, writeCounter++, frame);
        }
        out.writeInt(frame.length);
        out.write(frame);
        out.flush();
    }

    public void sendJson(int type, String json) throws IOException {
        send(type, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads the next frame from the tablet. */
    public Frame read() throws IOException {
        int length = in.readInt();
        byte[] frame = new byte[length];
        in.readFully(frame);
        if (readKey != null) {
            frame = crypt(Cipher.DECRYPT_MODE, readKey, readCounter++, frame);
        }
        return new Frame(frame[0] & 0xff, Arrays.copyOfRange(frame, 1, frame.length));
    }

    /** Reads frames until one of this type arrives; stats (50) and others in between are skipped. */
    public Frame await(int type) throws IOException {
        Frame frame;
        do {
            frame = read();
        } while (frame.type != type);
        return frame;
    }

    /** Type 17: codec "h264" or "hevc", size, frame rate, tier "free" or "pro". */
    public void startStream(String codec, int width, int height, int fps, String tier) throws IOException {
        sendJson(17, "{\"codec\":" + quote(codec) + ",\"width\":" + width + ",\"height\":" + height
                + ",\"fps\":" + fps + ",\"tier\":" + quote(tier) + ",\"cursor\":true}");
    }

    public void ping(byte[] body) throws IOException {
        send(48, body);
    }

    /** Type 64: ends the session with a reason the tablet shows. */
    public void sendClose(String reason) throws IOException {
        sendJson(64, "{\"reason\":" + quote(reason) + "}");
    }

    @Override
    public void close() throws IOException {
        if (socket != null) socket.close();
    }

    /** A frame from the tablet: its type and body. */
    public static final class Frame {
        public final int type;
        public final byte[] body;

        Frame(int type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        public VariantHolder json() throws IOException {
            return JsonParser.decode(0, body, body.length);
        }
    }

    private static byte[] crypt(int mode, SecretKeySpec key, long counter, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(128, ByteBuffer.allocate(12).putLong(4, counter).array()));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException("frame cipher failed", e);
        }
    }

    private static byte[] hkdf(byte[] secret, byte[] salt, String info, int length) {
        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        generator.init(new HKDFParameters(secret, salt, info.getBytes(StandardCharsets.UTF_8)));
        byte[] result = new byte[length];
        generator.generateBytes(result, 0, length);
        return result;
    }

    private static byte[] transcript(byte[] salt, String role) {
        byte[] roleBytes = role.getBytes(StandardCharsets.UTF_8);
        byte[] result = Arrays.copyOf(salt, salt.length + roleBytes.length);
        System.arraycopy(roleBytes, 0, result, salt.length, roleBytes.length);
        return result;
    }

    private static byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Pairs with the tablet at HOST PORT, waits for approval, starts an H.264 stream and pings every
     * 2 s (the tablet drops a streaming session after 8 s of silence); prints what it receives.
     */
    public static void main(String[] args) throws Exception {
        MacPeer peer = new MacPeer(args.length > 2 ? args[2] : "Mac de test");
        System.out.println("code " + peer.connect(args[0], Integer.parseInt(args[1])));
        peer.socket.setSoTimeout(0);
        Frame result = peer.await(4);
        System.out.println("accepted " + result.json().optBoolean("accepted"));
        if (!Boolean.TRUE.equals(result.json().optBoolean("accepted"))) {
            peer.close();
            return;
        }
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    Frame frame = peer.read();
                    System.out.println("received " + frame.type + " " + new String(frame.body, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                System.out.println("closed: " + e);
                System.exit(0);
            }
        });
        reader.start();
        peer.startStream("h264", 1280, 800, 60, "free");
        while (true) {
            Thread.sleep(2000);
            peer.ping(new byte[]{1});
        }
    }


    /**
     * Type 32: one Annex-B access unit of codec 0 (H.264) or 1 (HEVC) at 60 frames a second; a
     * keyframe carries its parameter sets (without start codes).
     */
    public void sendVideoFrame(boolean keyFrame, int codec, long sequence, byte[][] parameterSets, byte[] accessUnit)
            throws IOException {
        int size = 27 + accessUnit.length;
        for (byte[] unit : parameterSets) {
            size += 4 + unit.length;
        }
        ByteBuffer body = ByteBuffer.allocate(size);
        body.put((byte) (keyFrame ? 1 : 0)).put((byte) codec);
        body.putLong(sequence * 16666L).putLong(16666L).putLong(sequence);
        body.put((byte) parameterSets.length);
        for (byte[] unit : parameterSets) {
            body.putInt(unit.length).put(unit);
        }
        body.put(accessUnit);
        send(32, body.array());
    }

    /** Type 81: a hint for the stream view, or null to hide it. */
    public void sendHint(String hint) throws IOException {
        sendJson(81, hint == null ? "{}" : "{\"hint\":" + quote(hint) + "}");
    }
}
