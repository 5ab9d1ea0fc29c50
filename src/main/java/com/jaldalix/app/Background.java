/*
 * Sets up or removes a repeating background pass that runs BackgroundWork under the fixed name
 * JOB. If minutes is zero or less, schedule hands a K0.c_2 built from the manager, JOB and true to
 * the executor and returns. Otherwise it raises minutes to at least 15 and writes the period to
 * the o_2 spec's h and the flex window to its i. It then builds the request and submits it under
 * JOB.
 */
package com.jaldalix.app;

import A0.C_2;
import A0.E_2;
import A0.w_2;

import B0.l_2;
import B0.t_2;
import B0.v_2;

import J0.i_2;
import J0.o_2;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class Background {
    /**
     * The unique work's name: enqueueing under it updates the job, cancelling by it stops it.
     */
    private static final String JOB = "jaldalix-background";

    // Ставит периодическую фоновую сверку; при minutes <= 0 снимает её.
    public static void schedule(Context context, long minutes) {
        t_2 manager = t_2.N(context);
        i_2 taskExecutor = manager.d;

        if (minutes <= 0) {
            taskExecutor.d(new K0.c_2(manager, JOB, true));
            return;
        }

        // Период меньше 15 минут не допускается.
        long periodMinutes = minutes < 15 ? 15 : minutes;
        E_2 builder = new w_2(BackgroundWork.class, 1);
        o_2 workSpec = builder.b;

        // Период и окно запуска приводятся к допустимым минимумам (15 и 5 минут).
        long flexMillis = TimeUnit.MINUTES.toMillis(periodMinutes);
        String tag = o_2.x;

        if (flexMillis < 900000L) {
            A0.t_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }

        long intervalMillis;
        if (flexMillis < 900000L) {
            intervalMillis = 900000L;
        } else {
            intervalMillis = flexMillis;
        }

        if (flexMillis < 900000L) {
            flexMillis = 900000L;
        }

        if (intervalMillis < 900000L) {
            A0.t_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }

        workSpec.h = intervalMillis >= 900000L ? intervalMillis : 900000L;

        if (flexMillis < 300000L) {
            A0.t_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }

        if (flexMillis > workSpec.h) {
            A0.t_2.d().g(tag, "Flex duration greater than interval duration; Changed to " + intervalMillis);
        }

        long maxFlex = workSpec.h;
        if (300000L > maxFlex) {
            throw new IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maxFlex + " is less than minimum 300000."
            );
        }

        // flexMillis starts equal to the interval and is kept within [300000, h], so the flex
        // window equals the whole period: 15 minutes gives 900000 for both h and i.
        if (flexMillis < 300000L) {
            flexMillis = 300000L;
        } else if (flexMillis > maxFlex) {
            flexMillis = maxFlex;
        }

        workSpec.i = flexMillis;

        // The request, JOB and a new J0.c_2 go into a v_2 and then an l_2 that runs through
        // taskExecutor.g; schedule returns without reading operation again.
        C_2 request = (C_2) builder.b();
        J0.c_2 operation = new J0.c_2(1);
        v_2 continuation = new v_2(request, manager, JOB, operation);
        taskExecutor.g.execute(new l_2(manager, operation, continuation, request, 1));
    }
}
