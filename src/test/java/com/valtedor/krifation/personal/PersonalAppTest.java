package com.valtedor.krifation.personal;

import com.valtedor.krifation.AppTest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The personal jobs' tests: pictures a gallery gives, and what the server serves by address. */
abstract class PersonalAppTest extends AppTest {

    /** A picture as a gallery holds it. */
    static File picture() throws IOException {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the picture slot, picks from the gallery, and the gallery gives the picture. */
    void pickInto(String slot, File picture) {
        app.tap(slot);
        app.tap("从相册选择");
        app.pick(picture);
    }
}
