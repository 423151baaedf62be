/*
 * Builds a seek table from a VBRI header and maps between byte positions and playback times.
 * parseVbri reads the frame count and allocation table from the header frame. Entry times are
 * spread evenly over the computed duration, and byte positions are summed from the segment sizes.
 * timesUs and positions are indexed in step: each lookup binary-searches one array and reads the
 * other at the same index.
 */
package app.mp3.seek;

import androidx.annotation.Nullable;

import mpeg.MpegHeader;

import extractor.SeekPoint;
import extractor.SeekPointMap.Points;

import logger.LogUtils;
import util.MediaUtil;
import util.ParsableBytes;

public final class VbriSeeker implements SeekMap {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;
  public final long dataEndPosition;

  public VbriSeeker(long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.durationUs = durationUs;
    this.dataEndPosition = dataEndPosition;
  }

  @Nullable
  public static VbriSeeker parseVbri(
      long inputLength, long position, MpegHeader.Info mpegAudioHeader, ParsableBytes frame) {
    // Reading starts at offset 10 of the frame, and the fields below are read in sequence, so
    // their order must not change.
    frame.setPosition(10);

    int numFrames = frame.readInt();
    if (numFrames <= 0) {
      // Invalid or unhandled Variable Bitrate Header.
      return null;
    }

    // Sample rates of at least 32000 Hz use 1152 samples per frame, lower ones 576; 1000 frames at
    // 44100 Hz give 1000 × 1152 × 1,000,000 / 44100 µs, about 26.12 s.
    int samplesPerFrame =
        mpegAudioHeader.sampleRate >= 32000
            ? 1152 : 576;
    long durationUs = MediaUtil.scaleLargeTimestamp(numFrames, 1000000L * samplesPerFrame,
        mpegAudioHeader.sampleRate);
    int numAllocations = frame.readUnsignedShort();
    int scale = frame.readUnsignedShort();
    int bytesPerAllocation = frame.readUnsignedShort();
    // Read only to move past this field.
    frame.readUnsignedShort();

    // Seek positions never point before the end of the VBRI frame.
    long minPosition = position + mpegAudioHeader.frameSize;
    long[] timesUs = new long[numAllocations];
    long[] positions = new long[numAllocations];
    for (int index = 0; index < numAllocations; index++) {
      // Times are evenly spaced: a 10 s duration with 4 entries gives 0, 2.5, 5 and 7.5 s.
      timesUs[index] = (index * durationUs) / numAllocations;
      // Each entry takes the position before its own segment is added, raised to at least the end
      // of the VBRI frame; with position 1000 and frame size 200, the first entry is 1200.
      positions[index] = Math.max(position, minPosition);
      int segmentSize;
      switch (bytesPerAllocation) {
        case 1:
          segmentSize = frame.readUnsignedByte();
          break;
        case 2:
          segmentSize = frame.readUnsignedShort();
          break;
        case 3:
          segmentSize = frame.readUnsignedInt24();
          break;
        case 4:
          segmentSize = frame.readUnsignedIntToInt();
          break;
        // Any other entry width rejects the whole header.
        default:
          return null;
      }
      position += segmentSize * (long) scale;
    }

    // After the loop, position is the end of the last segment and becomes dataEndPosition; -1
    // marks an unknown input length, and a mismatch is only logged.
    if (inputLength != -1L && inputLength != position) {
      LogUtils.warn("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
    }
    return new VbriSeeker(timesUs, positions, durationUs, position);
  }

  @Override
  public long getTimeUs(long position) {
    int index = MediaUtil.binarySearchFloor(positions, position, true, true);
    return timesUs[index];
  }

  @Override
  public Points getSeekPoints(long timeUs) {
    int tableIndex =
        MediaUtil.binarySearchFloor(timesUs, timeUs, true, true);
    SeekPoint seekPoint = new SeekPoint(timesUs[tableIndex], positions[tableIndex]);
    // One point is returned when the floor entry is at or after the requested time, or is the last
    // entry; otherwise the next entry is added, so the caller gets points on both sides.
    if (seekPoint.timeUs >= timeUs || tableIndex == timesUs.length - 1) {
      return new Points(seekPoint);
    } else {
      SeekPoint nextSeekPoint = new SeekPoint(timesUs[tableIndex + 1], positions[tableIndex + 1]);
      return new Points(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getDataEndPosition() {
    return dataEndPosition;
  }

}
