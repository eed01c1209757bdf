// Stand-in: part of the stub CDN/media servers that replace the app's real ones in tests and
// local runs (see README.md "Stand-ins"). Every file the app downloads is a small placeholder
// made here: a solid picture, a second of silence, an empty video, a zip of pictures, line
// drawings, word pictures, or a karaoke song (tone WAVs and a timed LRC).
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
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = colour(name);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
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

    /** An MP4 container with no tracks (ftyp + moov/mvhd of one second): a placeholder video. */
    static byte[] mp4() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(24);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isommp41");
            int mvhd = 108;
            out.writeInt(8 + mvhd);
            out.writeBytes("moov");
            out.writeInt(mvhd);
            out.writeBytes("mvhd");
            out.writeInt(0);            // version + flags
            out.writeInt(0);            // creation time
            out.writeInt(0);            // modification time
            out.writeInt(1000);         // timescale
            out.writeInt(1000);         // duration: 1 s
            out.writeInt(0x00010000);   // rate 1.0
            out.writeShort(0x0100);     // volume 1.0
            out.write(new byte[10]);    // reserved
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) out.writeInt(m);
            out.write(new byte[24]);    // pre-defined
            out.writeInt(1);            // next track id
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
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
