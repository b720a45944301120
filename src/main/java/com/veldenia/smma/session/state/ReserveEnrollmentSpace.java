/*
 * Session state that fills a fixed-size reserve file in the app's files directory before
 * enrollment starts. The loop writes every byte of the reserve, so the file is filled with zeros
 * rather than only lengthened by setLength. When an earlier state has already failed, it does no
 * disk work and passes that reason on.
 */
package com.veldenia.smma.session.state;

import android.content.Context;

import com.veldenia.smma.MultiEnroller;
import com.veldenia.smma.param.EnrollParams;
import com.veldenia.smma.session.EnrollSession;
import com.veldenia.smma.session.ExitReason;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Before an enrollment starts, claims disk space for saving it with a reserve file, which
 * SaveEnrollment deletes; the session ends with DiskSpace when the space can't be had.
 */
public class ReserveEnrollmentSpace extends RecognizerSessionState<MultiEnroller, EnrollParams, EnrollSession> {

    /** Space claimed for one saved enrollment. */
    public static final long RESERVE_BYTES = 4L * 1024 * 1024;

    public ReserveEnrollmentSpace(EnrollSession recognitionSession) {
        super(recognitionSession);
    }

    public static File getEnrollmentReserveFile(Context context) {
        return new File(context.getFilesDir(), "enrollment.reserve");
    }

    @Override
    public void entered() {
        // An earlier state has failed, so its reason is forwarded without touching the disk.
        if (_lastExitReason != ExitReason.None) {
            exit(_lastExitReason);
            return;
        }
        try (RandomAccessFile reserve = new RandomAccessFile(getEnrollmentReserveFile(_recognitionSession.getContext()), "rw")) {
            // Writes in 64 KiB chunks: RESERVE_BYTES of 4 MiB takes 64 full writes. The min
            // shortens the last write if the size is not a multiple of the block.
            byte[] block = new byte[64 * 1024];
            for (long written = 0; written < RESERVE_BYTES; written += block.length) {
                reserve.write(block, 0, (int) Math.min(block.length, RESERVE_BYTES - written));
            }
            // "rw" opens an existing file without truncating it, so this cuts a longer leftover
            // reserve down to exactly RESERVE_BYTES.
            reserve.setLength(RESERVE_BYTES);
            exit(_lastExitReason);
        } catch (Exception e) {
            _logger.error("{}", e);
            // Any failure, such as a full disk or an unwritable directory, ends the session with
            // DiskSpace instead of the exception.
            exit(ExitReason.DiskSpace);
        }
    }
}
