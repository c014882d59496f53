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

/**
 * Runs the receiver side of one pairing: hello exchange, X25519 key agreement, session ciphers,
 * then signed authentication. It returns the peer's hello and a six-digit code.
 */
public final class PairingSession {
    /**
     * Only these frame types count when waiting for a message.
     */
    public static final Set validTypes = SetsKt.setOf(new Integer[]{1, 2, 3, 4, 16, 17, 18, 32, 33, 48, 49, 50, 64, 80, 81, 96});
    public final FrameReader reader;
    public final NsdAdvertiser state;
    public final TrustedDeviceStore writer;

    /**
     * Each session gets a fresh 32-byte X25519 private key. localHello stays empty until pair
     * sends the hello.
     */
    public PairingSession(InputStream inputStream, OutputStream outputStream, TrustedDeviceStore trustedDeviceStore) {
        byte[] bArr = new byte[32];
        PairingCrypto.RANDOM.nextBytes(bArr);
        this.reader = new FrameReader(inputStream);
        this.writer = new TrustedDeviceStore(outputStream);
        NsdAdvertiser samplerAdapter = new NsdAdvertiser();
        samplerAdapter.store = trustedDeviceStore;
        samplerAdapter.privateKey = bArr;
        byte[] encoded = new X25519PrivateKeyParameters(bArr, 0).generatePublicKey().getEncoded();
        samplerAdapter.ephemeralPublic = encoded;
        samplerAdapter.localHello = new byte[0];
        this.state = samplerAdapter;
    }

    /**
     * str, str2 and str3 go out as name, model and osVersion. Any failure, checked or not,
     * propagates unchanged.
     */
    public final PairValue pair(String str, String str2, String str3) {
        try {
            TrustedDeviceStore writer = this.writer;
            PairValue[] helloFields = new PairValue[8];
            NsdAdvertiser samplerAdapter = this.state;
            TrustedDeviceStore identity = (TrustedDeviceStore) samplerAdapter.store;
            String deviceId = (String) identity.prefs;
            byte[] ephemeralPublic = (byte[]) samplerAdapter.ephemeralPublic;
            byte[] identityKey = (byte[]) identity.devices;
            helloFields[0] = new PairValue("deviceID", deviceId);
            helloFields[1] = new PairValue("ephemeralKey", ephemeralPublic);
            helloFields[2] = new PairValue("identityKey", identityKey);
            helloFields[3] = new PairValue("model", str2);
            helloFields[4] = new PairValue("name", str);
            helloFields[5] = new PairValue("osVersion", str3);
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
            byte[] hello = encoder.build();
            // Stored before the exchange because the salt mixes both hellos.
            samplerAdapter.localHello = hello;
            TrustedDeviceStore.sendFrame(writer, 1, hello);

            // frames of unknown type are skipped
            Frame readFrame;
            int type;
            do {
                readFrame = this.reader.readFrame();
                type = readFrame.type;
            } while (!PairingSession.validTypes.contains(type));
            if (readFrame.type != 1) {
                String concatInt3 = HashCombiner.concat("hello expected, got ", readFrame.type);
                throw new FrameException(concatInt3, null);
            }

            NsdAdvertiser state = this.state;
            // The peer hello body is the payload from index 1 up to offset + 1, skipping the first
            // byte.
            byte[] copyRange = ArrayCopy.copyRange(1, readFrame.payload, readFrame.length + 1);
            PairingRole pairingRole = PairingRole.RECEIVER;
            VariantHolder parse = JsonParser.decode(0, copyRange, copyRange.length);
            int i = (int) parse.getLong("protocolVersion");
            String string = parse.getString("role");
            Iterator it = PairingRole.ALL_ROLES.iterator();
            Object candidate;
            do {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
            } while (!((PairingRole) candidate).wireName.equals(string));
            PairingRole pairingRole2 = (PairingRole) candidate;
            if (pairingRole2 == null) {
                String concatStrings = HashCombiner.concat("unknown role '", string, "'");
                throw new FrameException(concatStrings, null);
            }
            String string2 = parse.getString("deviceID");
            String string3 = parse.getString("name");
            String string4 = parse.getString("model");
            String string5 = parse.getString("osVersion");
            byte[] bytes = parse.getBytes("ephemeralKey");
            byte[] bytes2 = parse.getBytes("identityKey");
            HelloMessage helloMessage = new HelloMessage(i, pairingRole2, string2, string3, string4, string5, bytes, bytes2);
            // Only version 1 and a peer in the other role are accepted. Both keys must be 32
            // bytes, and the identity key must construct as an Ed25519 public key.
            if (i != 1) {
                String concatInt = HashCombiner.concat("unsupported protocol version ", i);
                throw new FrameException(concatInt, null);
            }
            if (pairingRole2 == pairingRole) {
                throw new FrameException("peer has the same role", null);
            }
            if (bytes.length != 32) {
                throw new FrameException("bad ephemeral key", null);
            }
            boolean validIdentity = bytes2.length == 32;
            if (validIdentity) {
                try {
                    new Ed25519PublicKeyParameters(bytes2, 0);
                } catch (RuntimeException e) {
                    validIdentity = false;
                }
            }
            if (!validIdentity) {
                throw new FrameException("bad identity key", null);
            }

            byte[] bArr = (byte[]) state.privateKey;
            if (bytes.length != 32) {
                throw new FrameException("bad X25519 key length", null);
            }
            X25519Agreement x25519Agreement = new X25519Agreement();
            x25519Agreement.init(new X25519PrivateKeyParameters(bArr, 0));
            byte[] bArr4 = new byte[x25519Agreement.getAgreementSize()];
            // BouncyCastle reports a failed agreement as IllegalStateException; it surfaces here
            // as FrameException.
            try {
                x25519Agreement.calculateAgreement(new X25519PublicKeyParameters(bytes, 0), bArr4, 0);
            } catch (IllegalStateException e) {
                throw new FrameException("invalid X25519 key", e);
            }
            byte[] deriveSalt = PairingCrypto.deriveSalt(copyRange, (byte[]) state.localHello);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes3 = "IxreDex v1 session keys".getBytes(charset);
            // Derives 64 bytes from the shared secret and the salt over both hellos. Bytes 0-31
            // key incoming frames and bytes 32-63 key outgoing ones.
            byte[] deriveKey = PairingCrypto.deriveKey(bArr4, deriveSalt, bytes3, 64);
            byte[] copyRange2 = ArrayCopy.copyRange(0, deriveKey, 32);
            byte[] copyRange3 = ArrayCopy.copyRange(32, deriveKey, 64);
            byte[] bytes4 = "IxreDex v1 pairing code".getBytes(charset);
            byte[] deriveKey2 = PairingCrypto.deriveKey(bArr4, deriveSalt, bytes4, 8);
            // The 8 code bytes are read big-endian as an unsigned 64-bit value, reduced mod
            // 1,000,000 and zero-padded, so a remainder of 4321 gives 004321. remainderUnsigned
            // keeps a set top bit from making the value negative. Locale.ROOT keeps the digits
            // ASCII.
            long j = 0;
            for (byte b2 : deriveKey2) {
                j = (j << 8) | (b2 & 255L);
            }
            String str4 = String.format(Locale.ROOT, "%06d", Arrays.copyOf(new Object[]{Long.valueOf(Long.remainderUnsigned(j, 1000000L))}, 1));
            // Both ciphers are in place before the auth frame is written or read.
            this.reader.cipherState = new CipherContext(copyRange2);
            TrustedDeviceStore trustedDeviceStore = this.writer;
            CipherContext outgoing = new CipherContext(copyRange3);
            // the writer keeps its lock and its outgoing cipher in these slots
            synchronized (trustedDeviceStore.lock) {
                trustedDeviceStore.devices = outgoing;
            }

            TrustedDeviceStore trustedDeviceStore2 = this.writer;
            TrustedDeviceStore trustedDeviceStore3 = (TrustedDeviceStore) this.state.store;
            byte[] bytes5 = "receiver".getBytes(StandardCharsets.UTF_8);
            // We sign the salt plus our own role name, while the peer is checked over the salt
            // plus its role name, so the two transcripts always differ.
            byte[] transcript = PairingCrypto.buildTranscript(deriveSalt, bytes5);
            byte[] ourPrivate = (byte[]) trustedDeviceStore3.lock;
            Ed25519Signer signer = new Ed25519Signer();
            signer.init(true, new Ed25519PrivateKeyParameters(ourPrivate, 0));
            signer.update(transcript, 0, transcript.length);
            byte[] signature = signer.generateSignature();
            TrustedDeviceStore.sendFrame(trustedDeviceStore2, 2, signature);

            Frame readFrame2;
            int type2;
            do {
                readFrame2 = this.reader.readFrame();
                type2 = readFrame2.type;
            } while (!PairingSession.validTypes.contains(type2));
            if (readFrame2.type != 2) {
                String concatInt = HashCombiner.concat("auth expected, got ", readFrame2.type);
                throw new FrameException(concatInt, null);
            }
            byte[] copyRange4 = ArrayCopy.copyRange(1, readFrame2.payload, readFrame2.length + 1);
            byte[] bytes6 = helloMessage.role.wireName.getBytes(StandardCharsets.UTF_8);
            if (!PairingCrypto.verifyMac(helloMessage.identityKey, PairingCrypto.buildTranscript(deriveSalt, bytes6), copyRange4)) {
                throw new FrameException("peer authentication failed", null);
            }
            // Pair of the peer's hello and the pairing code.
            return new PairValue(helloMessage, str4);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable unchanged, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
