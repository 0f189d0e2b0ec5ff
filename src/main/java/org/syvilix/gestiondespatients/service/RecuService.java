/*
 * Stores and reads payment receipts. FactureService.updateFacture creates them through createRecu.
 * Updating changes only the amount and payment date. Deleting first unlinks the receipt from its
 * invoice.
 */
package org.syvilix.gestiondespatients.service;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.Recu;
import org.syvilix.gestiondespatients.repository.RecuRepository;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class RecuService {
    private final RecuRepository recuRepository;

    public RecuService(RecuRepository recuRepository) {
        this.recuRepository = recuRepository;
    }

    public List<Recu> getAllRecus() {
        // Newest receipts first, ordered on the dateCreation property.
        return recuRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<Recu> getRecusByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, recuRepository);
    }

    public Long count() {
        return recuRepository.count();
    }

    /**
     * Null when the id is unknown.
     */
    public Recu getRecuById(Long id) {
        Optional<Recu> recuOptional = recuRepository.findById(id);
        return recuOptional.orElse(null);
    }

    public Recu createRecu(Recu recu) {
        return recuRepository.save(recu);
    }

    /**
     * Only montant and datePayment change; the invoice, patient and other fields keep their stored
     * values, and the invoice's own amounts are not touched.
     */
    public Recu updateRecu(Long id, Recu updatedRecu) {
        Optional<Recu> recuOptional = recuRepository.findById(id);
        if (recuOptional.isPresent()) {
            Recu recu = recuOptional.get();
            recu.setMontant(updatedRecu.getMontant());
            recu.setDatePayment(updatedRecu.getDatePayment());
            return recuRepository.save(recu);
        }
        return null;
    }

    /**
     * True when the receipt existed and was deleted, false when no receipt has that id.
     */
    public boolean deleteRecu(Long id) {
        Optional<Recu> recuOptional = recuRepository.findById(id);
        if (recuOptional.isPresent()) {
            // The facture cascades to its reçu, so it lets go of it first, or the delete is
            // undone on flush.
            if (recuOptional.get().getFacture() != null) {
                recuOptional.get().getFacture().setRecu(null);
            }
            recuRepository.delete(recuOptional.get());
            return true;
        }
        return false;
    }


}
