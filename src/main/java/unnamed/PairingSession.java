/*
 * Runs one pairing handshake in the receiver role over a pair of byte streams. The constructor
 * draws a fresh X25519 key pair and stores it, together with the identity store, in the state
 * holder. pair sends the local hello and reads and checks the peer's hello. It then derives
 * session keys and a six-digit code from an X25519 agreement, installs ciphers on the reader and
 * writer, and exchanges Ed25519 signatures over a transcript. The local hello must be stored
 * before the salt is derived, and the ciphers are installed before the auth frames are sent and
 * read.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

import kotlin.collections.SetsKt;

public final class PairingSession {
    /**
     * Frame types the handshake accepts; the read loops skip any frame whose type is not in this
     * set, and type 1 marks a hello and 2 an auth frame.
     */
    public static final Set validTypes = SetsKt.setOf(new Integer[]{1, 2, 3, 4, 16, 17, 18, 32, 33, 48, 49, 50, 64, 80, 81, 96});
    public final FrameReader reader;
    /**
     * Per-session holder: store is the identity store, privateKey and ephemeralPublic are the
     * X25519 pair, and localHello is the encoded hello once it has been sent.
     */
    public final NsdAdvertiser state;
    /**
     * Wraps the output stream; it is used by sendFrame, and its lock and devices slots guard and
     * hold the outgoing cipher.
     */
    public final TrustedDeviceStore writer;

    public PairingSession(InputStream inputStream, OutputStream outputStream, TrustedDeviceStore identity) {
        // Each instance gets a new 32-byte X25519 private key from PairingCrypto.RANDOM.
        byte[] privateKey = new byte[32];
        PairingCrypto.RANDOM.nextBytes(privateKey);
        this.reader = new FrameReader(inputStream);
        this.writer = new TrustedDeviceStore(outputStream);
        NsdAdvertiser pairingState = new NsdAdvertiser();
        pairingState.store = identity;
        pairingState.privateKey = privateKey;
        pairingState.ephemeralPublic = new X25519PrivateKeyParameters(privateKey, 0).generatePublicKey().getEncoded();
        // Stays empty until pair encodes and sends the hello; the salt derivation reads it later.
        pairingState.localHello = new byte[0];
        this.state = pairingState;
    }

    /**
     * name, model and osVersion go out in the hello. Any failure, checked or not,
     * propagates unchanged.
     */
    public final PairValue pair(String name, String model, String osVersion) {
        try {
            TrustedDeviceStore writer = this.writer;
            PairValue[] helloFields = new PairValue[8];
            NsdAdvertiser pairingState = this.state;
            TrustedDeviceStore identity = (TrustedDeviceStore) pairingState.store;
            // The identity store keeps the device ID in prefs, the identity public key in devices
            // and the signing private key in lock.
            String deviceId = (String) identity.prefs;
            byte[] ephemeralPublic = (byte[]) pairingState.ephemeralPublic;
            byte[] identityKey = (byte[]) identity.devices;
            helloFields[0] = new PairValue("deviceID", deviceId);
            helloFields[1] = new PairValue("ephemeralKey", ephemeralPublic);
            helloFields[2] = new PairValue("identityKey", identityKey);
            helloFields[3] = new PairValue("model", model);
            helloFields[4] = new PairValue("name", name);
            helloFields[5] = new PairValue("osVersion", osVersion);
            helloFields[6] = new PairValue("protocolVersion", 1);
            helloFields[7] = new PairValue("role", "receiver");
            MapBuilder encoder = new MapBuilder();
            for (int i = 0; i < 8; i++) {
                PairValue field = helloFields[i];
                String key = (String) field.first;
                Object value = field.second;
                // absent values are left out of the message
                if (value != null) {
                    encoder.entries.put(key, value);
                }
            }
            // The encoded bytes are kept in the state so that the salt covers exactly what was
            // sent.
            byte[] hello = encoder.build();
            pairingState.localHello = hello;
            TrustedDeviceStore.sendFrame(writer, 1, hello);

            // frames of unknown type are skipped
            Frame helloFrame;
            int type;
            do {
                helloFrame = this.reader.readFrame();
                type = helloFrame.type;
            } while (!PairingSession.validTypes.contains(type));
            // Once unknown types are skipped, any frame other than a hello, such as an early auth
            // frame, fails the handshake.
            if (helloFrame.type != 1) {
                throw new FrameException(HashCombiner.concat("hello expected, got ", helloFrame.type), null);
            }

            // Takes payload bytes 1 through length and skips the first byte.
            byte[] peerHello = ArrayCopy.copyRange(1, helloFrame.payload, helloFrame.length + 1);
            PairingRole localRole = PairingRole.RECEIVER;
            VariantHolder body = JsonParser.decode(0, peerHello, peerHello.length);
            int protocolVersion = (int) body.getLong("protocolVersion");
            String roleName = body.getString("role");
            // Searches ALL_ROLES one by one by wire name; if nothing matches, candidate stays null
            // and the handshake ends with an unknown-role error.
            Iterator it = PairingRole.ALL_ROLES.iterator();
            Object candidate;
            do {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
            } while (!((PairingRole) candidate).wireName.equals(roleName));
            PairingRole peerRole = (PairingRole) candidate;
            if (peerRole == null) {
                throw new FrameException(HashCombiner.concat("unknown role '", roleName, "'"), null);
            }
            String peerDeviceId = body.getString("deviceID");
            String peerName = body.getString("name");
            String peerModel = body.getString("model");
            String peerOsVersion = body.getString("osVersion");
            byte[] peerEphemeralKey = body.getBytes("ephemeralKey");
            byte[] peerIdentityKey = body.getBytes("identityKey");
            HelloMessage helloMessage = new HelloMessage(protocolVersion, peerRole, peerDeviceId, peerName, peerModel, peerOsVersion, peerEphemeralKey, peerIdentityKey);
            // Checks run in this order: the version must be 1, the role must differ from the local
            // receiver role, the ephemeral key must be 32 bytes, and the identity key must be 32
            // bytes and accepted as an Ed25519 public key.
            if (protocolVersion != 1) {
                throw new FrameException(HashCombiner.concat("unsupported protocol version ", protocolVersion), null);
            }
            if (peerRole == localRole) {
                throw new FrameException("peer has the same role", null);
            }
            if (peerEphemeralKey.length != 32) {
                throw new FrameException("bad ephemeral key", null);
            }
            boolean validIdentity = peerIdentityKey.length == 32;
            if (validIdentity) {
                try {
                    // Built only to test the bytes; a RuntimeException from the constructor marks
                    // the key as bad.
                    new Ed25519PublicKeyParameters(peerIdentityKey, 0);
                } catch (RuntimeException e) {
                    validIdentity = false;
                }
            }
            if (!validIdentity) {
                throw new FrameException("bad identity key", null);
            }

            byte[] privateKey = (byte[]) pairingState.privateKey;
            if (peerEphemeralKey.length != 32) {
                throw new FrameException("bad X25519 key length", null);
            }
            X25519Agreement agreement = new X25519Agreement();
            agreement.init(new X25519PrivateKeyParameters(privateKey, 0));
            byte[] sharedSecret = new byte[agreement.getAgreementSize()];
            try {
                // An IllegalStateException from the agreement is rethrown as a FrameException that
                // keeps the cause.
                agreement.calculateAgreement(new X25519PublicKeyParameters(peerEphemeralKey, 0), sharedSecret, 0);
            } catch (IllegalStateException e) {
                throw new FrameException("invalid X25519 key", e);
            }
            // The salt mixes the peer hello with the local hello, so the keys and the code change
            // if either message differs.
            byte[] salt = PairingCrypto.deriveSalt(peerHello, (byte[]) pairingState.localHello);
            Charset charset = StandardCharsets.UTF_8;
            byte[] sessionInfo = "IxreDex v1 session keys".getBytes(charset);
            // Derives 64 bytes of key material: bytes 0 to 31 become the reader's incoming key and
            // bytes 32 to 63 the writer's outgoing key.
            byte[] sessionKeys = PairingCrypto.deriveKey(sharedSecret, salt, sessionInfo, 64);
            byte[] incomingKey = ArrayCopy.copyRange(0, sessionKeys, 32);
            byte[] outgoingKey = ArrayCopy.copyRange(32, sessionKeys, 64);
            byte[] codeInfo = "IxreDex v1 pairing code".getBytes(charset);
            byte[] codeBytes = PairingCrypto.deriveKey(sharedSecret, salt, codeInfo, 8);
            long codeValue = 0;
            // Packs the 8 code bytes big-endian into one long; the mask b & 255 stops sign
            // extension, so byte 0xFF adds 255, not -1.
            for (byte b : codeBytes) {
                codeValue = (codeValue << 8) | (b & 255L);
            }
            // The unsigned remainder keeps the code non-negative even when the top bit is set; for
            // example, a value of 1234 leaves remainder 1234 and prints as 001234.
            String code = String.format(Locale.ROOT, "%06d", Arrays.copyOf(new Object[]{Long.valueOf(Long.remainderUnsigned(codeValue, 1000000L))}, 1));
            this.reader.cipherState = new CipherContext(incomingKey);
            CipherContext outgoing = new CipherContext(outgoingKey);
            // the writer keeps its lock and its outgoing cipher in these slots
            synchronized (writer.lock) {
                writer.devices = outgoing;
            }

            byte[] roleBytes = "receiver".getBytes(StandardCharsets.UTF_8);
            // Our transcript is the salt plus the local role name; the signature over it is sent
            // as a type 2 frame.
            byte[] transcript = PairingCrypto.buildTranscript(salt, roleBytes);
            byte[] ourPrivate = (byte[]) identity.lock;
            Ed25519Signer signer = new Ed25519Signer();
            signer.init(true, new Ed25519PrivateKeyParameters(ourPrivate, 0));
            signer.update(transcript, 0, transcript.length);
            byte[] signature = signer.generateSignature();
            TrustedDeviceStore.sendFrame(writer, 2, signature);

            Frame authFrame;
            int authType;
            do {
                authFrame = this.reader.readFrame();
                authType = authFrame.type;
            } while (!PairingSession.validTypes.contains(authType));
            if (authFrame.type != 2) {
                throw new FrameException(HashCombiner.concat("auth expected, got ", authFrame.type), null);
            }
            // Same payload slicing as for the hello: bytes 1 through length hold the peer's
            // signature.
            byte[] peerSignature = ArrayCopy.copyRange(1, authFrame.payload, authFrame.length + 1);
            byte[] peerRoleBytes = helloMessage.role.wireName.getBytes(StandardCharsets.UTF_8);
            // The peer's transcript is built from the same salt and the peer's own role name, and
            // it is checked against the identity key from the peer's hello.
            if (!PairingCrypto.verifySignature(helloMessage.identityKey, PairingCrypto.buildTranscript(salt, peerRoleBytes), peerSignature)) {
                throw new FrameException("peer authentication failed", null);
            }
            // Returns the peer's hello paired with the six-digit code string.
            return new PairValue(helloMessage, code);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
