/*
 * Manages appointments. Listing is ordered by date and then heure, soonest first. getTodayRdvCount
 * counts appointments whose date falls between bounds DateHelper derives from the current time.
 * cancelExpiredRdv finds appointments still EN_ATTENTE with a date before the given time and sets
 * each one to ANNULEE.
 */
package org.syvilix.gestiondespatients.service;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Rdv;
import org.syvilix.gestiondespatients.repository.RdvRepository;
import org.syvilix.gestiondespatients.type.EtatOperation;
import org.syvilix.gestiondespatients.utils.DateHelper;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class RdvService {
    private final RdvRepository rdvRepository;

    public RdvService(RdvRepository rdvRepository) {
        this.rdvRepository = rdvRepository;
    }

    public List<Rdv> getAllRdv() {
        // Ascending on date; appointments on the same date are then ordered by heure.
        return rdvRepository.findAll(Sort.by(Sort.Direction.ASC, "date", "heure"));
    }

    public List<Rdv> getRdvByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, rdvRepository);
    }

    public Long count() {
        return rdvRepository.count();
    }

    public long getTodayRdvCount() {
        // Each bound gets its own Calendar.getInstance(), which holds the current time in the
        // default time zone.
        return rdvRepository.countByDateBetween(DateHelper.getStartOfDay(Calendar.getInstance()),
                DateHelper.getEndOfDay(Calendar.getInstance()));
    }

    /**
     * Null when the id is unknown.
     */
    public Rdv getRdvById(Long id) {
        Optional<Rdv> rdvOptional = rdvRepository.findById(id);
        return rdvOptional.orElse(null);
    }

    public Rdv createRdv(Rdv rdv) {
        return rdvRepository.save(rdv);
    }

    /**
     * Patient, service and staff links are replaced as given, so a null in updatedRdv clears them.
     */
    public Rdv updateRdv(Long id, Rdv updatedRdv) {
        Optional<Rdv> rdvOptional = rdvRepository.findById(id);
        if (rdvOptional.isPresent()) {
            Rdv rdv = rdvOptional.get();
            rdv.setDate(updatedRdv.getDate());
            rdv.setEtat(updatedRdv.getEtat());
            rdv.setSexe(updatedRdv.getSexe());
            rdv.setHeure(updatedRdv.getHeure());
            rdv.setPatient(updatedRdv.getPatient());
            rdv.setService(updatedRdv.getService());
            rdv.setPersonnelMedical(updatedRdv.getPersonnelMedical());

            return rdvRepository.save(rdv);
        }
        return null;
    }

    /**
     * True when the appointment existed and was deleted, false otherwise.
     */
    public boolean deleteRdv(Long id) {
        Optional<Rdv> rdvOptional = rdvRepository.findById(id);
        if (rdvOptional.isPresent()) {
            rdvRepository.delete(rdvOptional.get());
            return true;
        }
        return false;
    }

    public void cancelExpiredRdv(Date currentTime) {
        // The derived query compares only the date property with currentTime; heure plays no part
        // in it.
        List<Rdv> rdv = rdvRepository.findByEtatAndDateBefore(EtatOperation.EN_ATTENTE, currentTime);
        for (Rdv r : rdv) {
            r.setEtat(EtatOperation.ANNULEE);
            // Each appointment is saved on its own; an empty result changes nothing.
            rdvRepository.save(r);
        }
    }
}
