// Stand-in: part of the stub CDN/media servers that replace the app's real ones in tests and
// local runs (see README.md "Stand-ins"). Every file the app downloads is a small placeholder
// made here: a solid picture (a cover, banner or category picture with its item's name on it), a
// second of silence (WAV) or a few (MP3), a one-frame video, a zip of pictures, line drawings,
// word pictures, or a karaoke song (tone WAVs and a timed LRC).
// Nothing is fetched or copied from anywhere.
package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Placeholders {
    private Placeholders() {}

    /** A colour that stays the same for the same name. */
    static Color colour(String name) {
        int h = name.hashCode();
        float hue = ((h >>> 8) % 360) / 360f;
        return Color.getHSBColor(hue, 0.45f, 0.95f);
    }

    /** A solid picture with a lighter disc, PNG or JPEG. */
    static byte[] image(String name, int w, int h, String format) {
        return image(name, w, h, format, null);
    }

    /** The same with TITLE (when not null) written across the disc, on as many lines as it needs. */
    static byte[] image(String name, int w, int h, String format, String title) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = colour(name);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        if (title != null) {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(c.darker().darker());
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, Math.min(w, h) / 8));
            java.awt.FontMetrics m = g.getFontMetrics();
            java.util.List<String> lines = new java.util.ArrayList<>();
            for (String word : title.split(" ")) {
                int last = lines.size() - 1;
                if (last >= 0 && m.stringWidth(lines.get(last) + " " + word) <= w * 9 / 10) lines.set(last, lines.get(last) + " " + word);
                else lines.add(word);
            }
            int y = (h - lines.size() * m.getHeight()) / 2 + m.getAscent();
            for (String line : lines) {
                g.drawString(line, (w - m.stringWidth(line)) / 2, y);
                y += m.getHeight();
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of silence: 8 kHz, mono, 16-bit PCM WAV. */
    static byte[] wav() {
        int rate = 8000, samples = rate, dataLen = samples * 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLen));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));      // PCM
            out.writeShort(Short.reverseBytes((short) 1));      // mono
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));       // byte rate
            out.writeShort(Short.reverseBytes((short) 2));      // block align
            out.writeShort(Short.reverseBytes((short) 16));     // bits per sample
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLen));
            out.write(new byte[dataLen]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * SECONDS of silence as MP3: MPEG-1 Layer III frames of 96 bytes (48 kHz, 32 kbit/s, mono,
     * 24 ms each), a header and all-zero side information and data, which decode to silence.
     */
    static byte[] mp3(int seconds) {
        byte[] out = new byte[seconds * 1000 / 24 * 96];
        for (int i = 0; i < out.length; i += 96) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;   // MPEG-1, Layer III, no CRC
            out[i + 2] = 0x14;          // 32 kbit/s, 48 kHz
            out[i + 3] = (byte) 0xC0;   // mono
        }
        return out;
    }

    /**
     * A placeholder video of SECONDS: an MP4 (ftyp, moov, mdat) with one H.264 track of a single
     * frame shown that long, a 16x16 picture in NAME's colour coded as an uncompressed (I_PCM)
     * macroblock.
     */
    static byte[] mp4(String name, int seconds) {
        Color c = colour(name);
        int r = c.getRed(), g = c.getGreen(), b = c.getBlue();
        int y = (int) (16 + 0.257 * r + 0.504 * g + 0.098 * b);
        int cb = (int) (128 - 0.148 * r - 0.291 * g + 0.439 * b);
        int cr = (int) (128 + 0.439 * r - 0.368 * g - 0.071 * b);
        // baseline profile, level 1; frame_num 4 bits, POC type 2, one reference frame, 1x1 macroblocks
        byte[] sps = new Bits().u(8, 0x67).u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(4, 0b1100).trailing();
        byte[] pps = new Bits().u(8, 0x68).ue(0).ue(0).u(2, 0).ue(0).ue(0).ue(0).u(3, 0).ue(0).ue(0).ue(0).u(3, 0).trailing();
        // IDR slice: first_mb 0, type I, pps 0, frame_num 0, idr_pic_id 0, marking 0 0, qp delta 0; mb_type I_PCM
        Bits slice = new Bits().u(8, 0x65).ue(0).ue(7).ue(0).u(4, 0).ue(0).u(2, 0).ue(0).ue(25).align();
        for (int i = 0; i < 384; i++) slice.u(8, i < 256 ? y : i < 320 ? cb : cr);
        byte[] frame = slice.trailing();
        int ms = seconds * 1000;
        byte[] ftyp = box("ftyp", o -> { o.writeBytes("isom"); o.writeInt(0x200); o.writeBytes("isomiso2avc1mp41"); });
        Body avcC = o -> {
            o.write(new byte[] {1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1});
            o.writeShort(sps.length);
            o.write(sps);
            o.writeByte(1);
            o.writeShort(pps.length);
            o.write(pps);
        };
        Body avc1 = o -> {
            o.write(new byte[6]);
            o.writeShort(1);            // data reference index
            o.write(new byte[16]);
            o.writeShort(16);           // width
            o.writeShort(16);           // height
            o.writeInt(0x00480000);     // 72 dpi
            o.writeInt(0x00480000);
            o.writeInt(0);
            o.writeShort(1);            // frames per sample
            o.write(new byte[32]);      // compressor name
            o.writeShort(0x18);         // depth
            o.writeShort(-1);
            o.write(box("avcC", avcC));
        };
        int[] offset = {0};
        Body stbl = o -> {
            o.write(full("stsd", 0, 1, box("avc1", avc1)));
            o.write(full("stts", 0, 1, 1, ms));
            o.write(full("stsc", 0, 1, 1, 1, 1));
            o.write(full("stsz", 0, 0, 1, 4 + frame.length));
            o.write(full("stco", 0, 1, offset[0]));
        };
        Body minf = o -> {
            o.write(full("vmhd", 1, 0, 0));
            o.write(box("dinf", d -> d.write(full("dref", 0, 1, full("url ", 1)))));
            o.write(box("stbl", stbl));
        };
        Body mdia = o -> {
            o.write(full("mdhd", 0, 0, 0, 1000, ms, 0x55C40000));
            o.write(full("hdlr", 0, 0, "vide", 0, 0, 0, 0));
            o.write(box("minf", minf));
        };
        Body trak = o -> {
            o.write(full("tkhd", 3, 0, 0, 1, 0, ms, 0, 0, 0, 0, MATRIX, 16 << 16, 16 << 16));
            o.write(box("mdia", mdia));
        };
        Body moov = o -> {
            o.write(full("mvhd", 0, 0, 0, 1000, ms, 0x00010000, 0x01000000, 0, 0, MATRIX, new byte[24], 2));
            o.write(box("trak", trak));
        };
        offset[0] = ftyp.length + box("moov", moov).length + 8;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.writeBytes(ftyp);
        bytes.writeBytes(box("moov", moov));
        bytes.writeBytes(box("mdat", o -> { o.writeInt(frame.length); o.write(frame); }));
        return bytes.toByteArray();
    }

    private static final int[] MATRIX = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};

    private interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    private static byte[] box(String type, Body body) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(0);
            out.writeBytes(type);
            body.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] b = bytes.toByteArray();
        java.nio.ByteBuffer.wrap(b).putInt(b.length);
        return b;
    }

    /** A full box: its flags, then each field as a 32-bit int, bytes, a four-letter code or an int[]. */
    private static byte[] full(String type, int flags, Object... fields) {
        return box(type, o -> {
            o.writeInt(flags);
            for (Object f : fields) {
                if (f instanceof Integer) o.writeInt((Integer) f);
                else if (f instanceof String) o.writeBytes((String) f);
                else if (f instanceof int[]) for (int i : (int[]) f) o.writeInt(i);
                else o.write((byte[]) f);
            }
        });
    }

    /** Bits written first bit first, with H.264's Exp-Golomb codes (ue). */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) {
                cur = cur << 1 | (v >>> i & 1);
                if (++n == 8) {
                    out.write(cur);
                    cur = 0;
                    n = 0;
                }
            }
            return this;
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            return u(len - 1, 0).u(len, v + 1);
        }

        Bits align() {
            return n == 0 ? this : u(8 - n, 0);
        }

        /** The stop bit, aligned: the NAL unit's bytes. */
        byte[] trailing() {
            return u(1, 1).align().out.toByteArray();
        }
    }

    /**
     * The zip at PATH (its file name NAME.zip):
     * - Alphabet.zip holds a folder Alphabet/ with one picture per letter (A.png ... Z.png);
     * - drawing_*.zip holds a few black-on-white line drawings (closed shapes to fill) at top level;
     * - matching_*.zip holds at least four pictures named by their word (apple.png ...) at top level;
     * - a zip under /karaoke/ holds a song NAME.wav, its instrumental NAME_music.wav and NAME.lrc;
     * - any other holds a folder NAME/ of three pictures.
     */
    static byte[] zip(String path) {
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        String folder = fileName.replaceAll("\\.zip$", "");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (path.contains("/karaoke/")) {
                put(zip, folder + ".wav", tones(MELODY, 0.5, true));
                put(zip, folder + "_music.wav", tones(MELODY, 0.5, false));
                put(zip, folder + ".lrc", lrc(folder).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } else if (folder.startsWith("drawing_")) {
                for (int i = 0; i < 3; i++) {
                    put(zip, folder + "_" + (i + 1) + ".png", drawing(i));
                }
            } else if (folder.startsWith("matching_")) {
                String[] words = folder.contains("fruit")
                        ? new String[] {"apple", "banana", "grapes", "mango", "orange"}
                        : new String[] {"cat", "cow", "dog", "duck", "lion"};
                for (String word : words) {
                    put(zip, word + ".png", word(word));
                }
            } else {
                zip.putNextEntry(new ZipEntry(folder + "/"));
                zip.closeEntry();
                int count = folder.equalsIgnoreCase("Alphabet") ? 26 : 3;
                for (int i = 0; i < count; i++) {
                    String name = folder.equalsIgnoreCase("Alphabet") ? String.valueOf((char) ('A' + i)) : String.valueOf(i + 1);
                    put(zip, folder + "/" + name + ".png", image(folder + name, 128, 128, "png"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /** Note frequencies (Hz) of a short tune, one note per step. */
    private static final double[] MELODY = {262, 262, 392, 392, 440, 440, 392, 0, 349, 349, 330, 330, 294, 294, 262, 0};

    /**
     * The tune as 16-bit mono PCM WAV at 8 kHz, STEP seconds a note (0 Hz is a rest); the song adds
     * a second voice an octave up, the instrumental has the melody alone.
     */
    static byte[] tones(double[] notes, double step, boolean withVoice) {
        int rate = 8000;
        int perNote = (int) (rate * step);
        int samples = perNote * notes.length;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            int dataLen = samples * 2;
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLen));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLen));
            for (int i = 0; i < samples; i++) {
                double f = notes[i / perNote];
                double t = (double) i / rate;
                int inNote = i % perNote;
                double env = Math.min(1.0, Math.min(inNote, perNote - inNote) / 200.0);
                double v = f == 0 ? 0 : Math.sin(2 * Math.PI * f * t) * 0.35;
                if (withVoice && f != 0) v += Math.sin(2 * Math.PI * 2 * f * t) * 0.25;
                out.writeShort(Short.reverseBytes((short) (v * env * 32767)));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** Timed lyrics for the tune: four lines, two seconds apart. */
    static String lrc(String title) {
        String name = title.replace('_', ' ');
        return "[ti:" + name + "]\n"
                + "[00:00.00]" + name + "\n"
                + "[00:02.00]Sing along, la la la\n"
                + "[00:04.00]Clap your hands and sing\n"
                + "[00:06.00]One more time, all together\n";
    }

    /** A black-on-white line drawing (house, flower or fish) with closed regions to fill. */
    static byte[] drawing(int kind) {
        int w = 512, h = 512;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.setStroke(new java.awt.BasicStroke(6));
        switch (kind) {
            case 0: // house
                g.drawRect(116, 236, 280, 200);
                g.drawPolygon(new int[] {96, 256, 416}, new int[] {236, 96, 236}, 3);
                g.drawRect(226, 336, 60, 100);
                g.drawRect(146, 276, 60, 50);
                g.drawRect(306, 276, 60, 50);
                break;
            case 1: // flower
                g.drawOval(216, 136, 80, 80);
                for (int i = 0; i < 6; i++) {
                    double a = Math.PI * 2 * i / 6;
                    int cx = 256 + (int) (Math.cos(a) * 80), cy = 176 + (int) (Math.sin(a) * 80);
                    g.drawOval(cx - 40, cy - 40, 80, 80);
                }
                g.drawLine(256, 296, 256, 460);
                g.drawOval(256, 360, 90, 40);
                break;
            default: // fish
                g.drawOval(96, 176, 260, 160);
                g.drawPolygon(new int[] {356, 456, 456}, new int[] {256, 186, 326}, 3);
                g.drawOval(156, 226, 30, 30);
                g.drawArc(220, 196, 60, 120, -60, 120);
                break;
        }
        g.dispose();
        return png(img);
    }

    /** A picture for a word: a coloured card with a shape and the word written under it. */
    static byte[] word(String word) {
        int w = 256, h = 256;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        Color c = colour(word);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(c);
        g.fillOval(58, 28, 140, 140);
        g.setColor(c.darker());
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 36));
        java.awt.FontMetrics m = g.getFontMetrics();
        g.drawString(word, (w - m.stringWidth(word)) / 2, 220);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
