/*
 * Maps between byte positions and playback times using a Xing header's 100-entry table, where
 * entry i is a byte offset in 256ths of dataSize reached at i percent of the duration. parseXing
 * reads the flags, frame count, data size and table in that order. Both lookups interpolate
 * linearly between neighbouring entries, treating the slot after entry 99 as offset 256 at the
 * full duration. Without a table the seeker reports a duration but is not seekable.
 */
package app.mp3.seek;

import androidx.annotation.Nullable;

import mpeg.MpegHeader;

import extractor.SeekPoint;
import extractor.SeekPointMap.Points;

import logger.LogUtils;
import util.MediaUtil;
import util.NullUtil;
import util.ParsableBytes;

/**
 * Seeker that uses the table of contents of a Xing header.
 */
public final class XingSeeker implements SeekMap{

  public final long dataStartPosition;
  public final int xingFrameSize;
  public final long durationUs;
  @Nullable
  public final long[] tableOfContents;
  public final long dataSize;
  public final long dataEndPosition;


  public XingSeeker(long dataStartPosition, int xingFrameSize, long durationUs) {
    this(dataStartPosition, xingFrameSize, durationUs, /* dataSize= */ -1L, null);
  }

  public XingSeeker(
      long dataStartPosition,
      int xingFrameSize,
      long durationUs,
      long dataSize,
      @Nullable long[] tableOfContents) {
    this.dataStartPosition = dataStartPosition;
    this.xingFrameSize = xingFrameSize;
    this.durationUs = durationUs;
    this.tableOfContents = tableOfContents;
    this.dataSize = dataSize;
    // A dataSize of -1 means the size is unknown, so the end position is unknown too.
    this.dataEndPosition = dataSize != -1L ? (dataStartPosition + dataSize) : -1L;
  }

  @Nullable
  public static XingSeeker parseXing(
      long inputLength, long position, MpegHeader.Info mpegAudioHeader, ParsableBytes frame) {
    int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
    int sampleRate = mpegAudioHeader.sampleRate;
    int flags = frame.readInt();
    // Bit 0 must be set for a frame count; without it, or with a count of zero, no duration can be
    // computed and null is returned.
    if ((flags & 0x01) == 0x01) {
      int frameCount = frame.readUnsignedIntToInt();
      if (frameCount == 0) {
        return null;
      }
      long durationUs = MediaUtil.scaleLargeTimestamp(frameCount,
                                                      1000000L * samplesPerFrame,
                                                      sampleRate);
      // The data size and table are read only when bits 1 and 2 are both set; otherwise the seeker
      // gets a duration but no table.
      if ((flags & 0x06) != 0x06) {
        return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
      }
      long dataSize = frame.readUnsignedInt();
      long[] tableOfContents = new long[100];
      for (int i = 0; i < 100; i++) {
        // Each entry is one unsigned byte, from 0 to 255.
        tableOfContents[i] = frame.readUnsignedByte();
      }
      // A size mismatch is only logged; the header's dataSize is still used.
      if (inputLength != -1L && inputLength != position + dataSize) {
        LogUtils.warn("XingSeeker", "XING data size mismatch: " + inputLength + ", " + (position + dataSize));
      }
      return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs,
          dataSize, tableOfContents);
    }
    return null;
  }

  @Override
  public boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public final long getTimeUsAtIndex(int index) {
    return (durationUs * index) / 100;
  }

  @Override
  public long getTimeUs(long position) {
    long offset = position - dataStartPosition;
    // With no table, or for a position inside the Xing frame, the time is 0.
    if (!isSeekable() || offset <= xingFrameSize) {
      return 0L;
    }
    long[] tableOfContents = NullUtil.castNonNull(this.tableOfContents);
    // With dataSize 10000 and offset 5000 this is 128; if entries 49 and 50 are 120 and 130, the
    // floor index is 49, the fraction is 0.8, and a 100 s duration gives 49 + 0.8 × 1 = 49.8 s.
    double fractionPosition = (offset * 256.0) / dataSize;
    int nextTocIndex = MediaUtil.binarySearchFloor(tableOfContents,
                                                   (long) fractionPosition,
                                                   true,
                                                   true);
    long timeUs = getTimeUsAtIndex(nextTocIndex);
    long tocValue = tableOfContents[nextTocIndex];
    long nextTimeUs = getTimeUsAtIndex(nextTocIndex + 1);
    // Past entry 99 the next point is offset 256 at getTimeUsAtIndex(100), the full duration.
    long nextTocValue = nextTocIndex == 99 ? 256 : tableOfContents[nextTocIndex + 1];
    double currentTocValueFraction =
        tocValue == nextTocValue ? 0
        : (fractionPosition - tocValue) / (nextTocValue - tocValue);
    return timeUs + Math.round(currentTocValueFraction * (nextTimeUs - timeUs));
  }

  @Override
  public Points getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // Without a table, any seek goes to time 0 at the first byte after the Xing frame.
      return new Points(new SeekPoint(0, dataStartPosition + xingFrameSize));
    }
    timeUs = MediaUtil.constrainValue(timeUs, 0, durationUs);
    double percentDuration = (timeUs * 100.0) / durationUs;
    double offsetPercent;
    // The two ends map straight to offsets 0 and 256 without reading the table.
    if (percentDuration <= 0.0d) {
      offsetPercent = 0.0;
    } else if (percentDuration >= 100.0d) {
      offsetPercent = 256.0;
    } else {
      // Inverse of getTimeUs: 49.8 s of 100 s gives index 49, and with entries of 120 and 130 the
      // offset is 120 + 0.8 × 10 = 128, which is byte 5000 of 10000.
      int prevTocIndex = (int) percentDuration;
      long[] tableOfContents = NullUtil.castNonNull(this.tableOfContents);
      double prevTocValue = tableOfContents[prevTocIndex];
      double nextTocValue = (prevTocIndex == 99) ? 256.0 : tableOfContents[prevTocIndex + 1];
      offsetPercent = prevTocValue + (percentDuration - prevTocIndex) * (nextTocValue - prevTocValue);
    }
    long position = Math.round((offsetPercent / 256.0d) * dataSize);
    // Keep the position within the audio data.
    position = MediaUtil.constrainValue(position, xingFrameSize, dataSize - 1);
    return new Points(new SeekPoint(timeUs, dataStartPosition + position));
  }

  @Override
  public long getDataEndPosition() {
    return dataEndPosition;
  }

}
