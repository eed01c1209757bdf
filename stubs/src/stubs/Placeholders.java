// Stand-in: part of the stub CDN/media servers that replace the app's real ones in tests and
// local runs (see README.md "Stand-ins"). Every file the app downloads is a small placeholder
// made here: a solid picture, a second of silence, an empty video, a zip of pictures.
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
     * A zip named NAME.zip holds a folder NAME/ of pictures; Alphabet.zip holds one picture per
     * letter (A.png ... Z.png), sorted by name as the alphabet screen lists them.
     */
    static byte[] zip(String fileName) {
        String folder = fileName.replaceAll("\\.zip$", "");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.closeEntry();
            int count = folder.equalsIgnoreCase("Alphabet") ? 26 : 3;
            for (int i = 0; i < count; i++) {
                String name = folder.equalsIgnoreCase("Alphabet") ? String.valueOf((char) ('A' + i)) : String.valueOf(i + 1);
                zip.putNextEntry(new ZipEntry(folder + "/" + name + ".png"));
                zip.write(image(folder + name, 128, 128, "png"));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
