/*
 * Once an hour (3600000 ms) Spring calls checkAndCancelAppointments. That method passes the
 * current time to RdvService.cancelExpiredRdv, which does the actual cancelling.
 */
package org.syvilix.gestiondespatients.utils;

import java.util.Date;

import org.syvilix.gestiondespatients.service.RdvService;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class RdvScheduler {

    private final RdvService rdvService;

    public RdvScheduler(RdvService rdvService) {
        this.rdvService = rdvService;
    }

    /**
     * fixedRate is measured from the start of each run, not from its end.
     */
    @Scheduled(fixedRate = 3600000)
    public void checkAndCancelAppointments() {
        Date now = new Date();
        rdvService.cancelExpiredRdv(now);
    }
}
