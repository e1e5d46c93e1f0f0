package app.content3;

import java.util.LinkedHashMap;
import java.util.List;

import app.media.AudioSpeed;

/**
 * The audio speeds and cellular data thresholds as Koin hands them out; DataSpeedRepository is the
 * implementation.
 */
public interface StoragePaths {
    List getAudioSpeeds();

    LinkedHashMap getSpeedsById();

    LinkedHashMap getSpeedsByName();

    List getCellularThresholds();

    AudioSpeed findSpeedOrDefault(int speedId);

    AudioSpeed findFullSpeed();
}
