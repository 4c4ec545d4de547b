/*
 * Parses a RIFF/WAVE file chunk by chunk, accepts only 16-bit PCM, and reduces its samples to one
 * peak level per block of SAMPLES_PER_FRAME samples. create checks that the file exists, then read
 * walks the chunks. The fmt chunk sets channels, sample rate and bit depth. The data chunk goes to
 * readSamples, after which parsing stops. Multi-byte fields are little-endian and are read through
 * le16 and le32.
 */
package net.quavaro.hosting.common.recorder.utils;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A decoded sound file: sample rate, sample count and one gain value per frame of
 * SAMPLES_PER_FRAME samples, as a waveform needs them. Reads 16-bit PCM WAV files; any other
 * content is refused with InvalidInputException.
 */
public class SoundFile {
    public static final int SAMPLES_PER_FRAME = 1024;

    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    public static class InvalidInputException extends Exception {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    private int sampleRate;
    private int channels;
    private int numSamples;
    private int[] frameGains;

    /**
     * A missing file gives FileNotFoundException; a file that is present but not readable as
     * 16-bit PCM WAV gives InvalidInputException.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException, InvalidInputException {
        File f = new File(path);
        if (!f.exists()) {
            throw new java.io.FileNotFoundException(path);
        }
        SoundFile sound = new SoundFile();
        sound.read(f);
        return sound;
    }

    private static int le32(DataInputStream in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        // Joins four bytes, least significant first: bytes 0x10 0x27 0x00 0x00 give 10000.
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    private static int le16(DataInputStream in) throws IOException {
        // Returns an unsigned value from 0 to 65535; readSamples casts it to short to recover the
        // signed sample.
        return in.readUnsignedByte() | in.readUnsignedByte() << 8;
    }

    private static String tag(DataInputStream in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        return new String(b, "US-ASCII");
    }

    private void read(File f) throws IOException, InvalidInputException {
        try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new FileInputStream(f)))) {
            if (!"RIFF".equals(tag(in))) {
                throw new InvalidInputException("not a WAV file");
            }
            // The RIFF size is read and ignored; the loop ends at the data chunk or at the end of
            // the file.
            le32(in);
            if (!"WAVE".equals(tag(in))) {
                throw new InvalidInputException("not a WAV file");
            }
            // bits stays 0 until a fmt chunk is read, which lets the data branch check that fmt
            // came first.
            int bits = 0;
            while (true) {
                String id = tag(in);
                int size = le32(in);
                if ("fmt ".equals(id)) {
                    int format = le16(in);
                    channels = le16(in);
                    sampleRate = le32(in);
                    le32(in);
                    le16(in);
                    bits = le16(in);
                    // Sixteen bytes of fmt have been read; any extension beyond them is skipped so
                    // the next chunk id lines up.
                    in.skipBytes(size - 16);
                    // Format 1 is uncompressed PCM; any other format, any depth other than 16
                    // bits, or zero channels is refused.
                    if (format != 1 || bits != 16 || channels < 1) {
                        throw new InvalidInputException("only 16-bit PCM is supported");
                    }
                } else if ("data".equals(id)) {
                    if (bits == 0) {
                        throw new InvalidInputException("data before fmt");
                    }
                    readSamples(in, size);
                    return;
                } else {
                    // Chunk bodies are padded to an even length, so a 7-byte chunk skips 8 bytes.
                    in.skipBytes(size + (size & 1));
                }
            }
        } catch (EOFException e) {
            throw new InvalidInputException("truncated WAV file");
        }
    }

    private void readSamples(DataInputStream in, int size) throws IOException {
        // Each sample point holds one 16-bit value per channel: 8192 data bytes in stereo give
        // 8192 / 4 = 2048 samples.
        numSamples = size / (2 * channels);
        // Rounds up, so a partial last block still gets a frame: 2049 samples give (2049 + 1023) /
        // 1024 = 3 frames.
        frameGains = new int[(numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int i = 0; i < numSamples; i++) {
            int sum = 0;
            for (int c = 0; c < channels; c++) {
                // The cast restores the sign and abs folds negative swings upward; -32768 becomes
                // 32768, because abs works on the widened int.
                sum += Math.abs((short) le16(in));
            }
            int frame = i / SAMPLES_PER_FRAME;
            // A frame keeps the largest channel average in its block: stereo values 100 and -300
            // average 400 / 2 = 200.
            frameGains[frame] = Math.max(frameGains[frame], sum / channels);
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    /**
     * The internal array itself is returned, so callers share it.
     */
    public int[] getFrameGains() {
        return frameGains;
    }
}
