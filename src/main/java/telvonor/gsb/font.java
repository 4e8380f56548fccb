package telvonor.gsb;

import telvonor.gsb.custom.configuration;

import java.util.Arrays;
import java.util.List;

/**
 * Screen with one group of colour names; the picked one is stored as the colour of the list
 * labels.
 */
public class font extends background {

    @Override
    protected String getHeader() {
        return "Fonts";
    }

    @Override
    protected List<String> getColours() {
        return Arrays.asList("Black", "Blue", "Red", "Purple");
    }

    @Override
    protected void setColour(configuration config, String color) {
        config.setFontUser(color);
    }
}
