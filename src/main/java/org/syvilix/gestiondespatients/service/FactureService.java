/*
 * Stores, reads, updates and deletes invoices through FactureRepository. Lookups by id return null
 * when nothing matches. updateFacture copies the billing figures onto the stored invoice. The
 * first time it finds no receipt, it builds a Recu, saves it through RecuService and links it
 * before saving the invoice, so a receipt exists from the first update on. HospitalisationService
 * creates its invoices through createFacture. deleteFacture unlinks the invoice from its
 * hospitalisation before deleting it.
 */
package org.syvilix.gestiondespatients.service;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.syvilix.gestiondespatients.model.BonExamen;
import org.syvilix.gestiondespatients.model.Consultation;
import org.syvilix.gestiondespatients.model.Facture;
import org.syvilix.gestiondespatients.model.Recu;
import org.syvilix.gestiondespatients.repository.FactureRepository;
import org.syvilix.gestiondespatients.type.EtatFacture;
import org.syvilix.gestiondespatients.utils.Utils;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class FactureService {
    private final FactureRepository factureRepository;
    private final RecuService recuService;

    public FactureService(FactureRepository factureRepository, RecuService recuService) {
        this.factureRepository = factureRepository;
        this.recuService = recuService;
    }

    public List<Facture> getAllFactures() {
        // Newest invoices come first; the string must match a property name of Facture or the
        // query fails when it runs.
        return factureRepository.findAll(Sort.by(Sort.Direction.DESC, "dateCreation"));
    }

    public List<Facture> getFacturesByFilters(Map<String, Object> filters) {
        return Utils.getByFilters(filters, factureRepository);
    }

    public Long count() {
        return factureRepository.count();
    }

    public long countFacturesByEtat(EtatFacture etat) {
        // Derived count query: the number of invoices whose etat equals the given value.
        return factureRepository.countByEtat(etat);
    }

    /**
     * Returns null rather than throwing when the id is unknown, so callers must check.
     */
    public Facture getFactureById(Long id) {
        Optional<Facture> factureOptional = factureRepository.findById(id);
        return factureOptional.orElse(null);
    }

    /**
     * Null both when no invoice has this id and when the invoice has no consultation; the caller
     * cannot tell the two apart.
     */
    public Consultation getConsultationByFactureId(Long id) {
        Optional<Facture> factureOptional = factureRepository.findById(id);
        Consultation consultation = null;
        if (factureOptional.isPresent()) {
            Facture facture = factureOptional.get();
            consultation = facture.getConsultation();
        }
        return consultation;
    }

    /**
     * Same null rule as getConsultationByFactureId: unknown id and invoice without a bon d'examen
     * both give null.
     */
    public BonExamen getBonExamenByFactureId(Long id) {
        Optional<Facture> factureOptional = factureRepository.findById(id);
        BonExamen bonExamen = null;
        if (factureOptional.isPresent()) {
            Facture facture = factureOptional.get();
            bonExamen = facture.getBonExamen();
        }
        return bonExamen;
    }

    public Facture createFacture(Facture facture) {
        return factureRepository.save(facture);
    }

    /**
     * Only the eight fields below are copied. Patient, consultation, hospitalisation and the other
     * links keep their stored values. A null in updatedFacture overwrites the stored value with
     * null.
     */
    public Facture updateFacture(Long id, Facture updatedFacture) {
        Optional<Facture> factureOptional = factureRepository.findById(id);
        if (factureOptional.isPresent()) {
            Facture facture = factureOptional.get();
            facture.setEtat(updatedFacture.getEtat());
            facture.setMontantTotal(updatedFacture.getMontantTotal());
            facture.setResteAPayer(updatedFacture.getResteAPayer());
            facture.setReductionAppliquee(updatedFacture.getReductionAppliquee());
            facture.setPourcentageReduction(updatedFacture.getPourcentageReduction());
            facture.setPartPayeePatient(updatedFacture.getPartPayeePatient());
            facture.setPartPayeeAssurance(updatedFacture.getPartPayeeAssurance());
            facture.setAssurance(updatedFacture.getAssurance());

            // The receipt is made only once. On a first update with montantTotal 15000 a receipt
            // of 15000 is created; a later update to 20000 leaves that receipt at 15000.
            if (facture.getRecu() == null) {
                // Créer un objet Recu et remplir les champs nécessaires; le motif et le lieu
                // viennent de la consultation quand la facture en a une.
                Consultation consultation = facture.getConsultation();
                // The receipt gets the montantTotal just copied, the current time, this invoice
                // and its patient; the remaining arguments are null.
                Recu recu = new Recu(
                        null,
                        facture.getMontantTotal(),
                        consultation == null ? null : "Consultation en " + consultation.getService().getNom(),
                        consultation == null ? null : consultation.getLieu(),
                        new Date(),
                        null,
                        null,
                        facture,
                        facture.getPatient()
                );
                // The receipt is saved first so the invoice is linked to the persisted instance
                // returned by save.
                Recu savedRecu = recuService.createRecu(recu);
                facture.setRecu(savedRecu); // Associer le Recu à la facture
            }
            // Returns the saved invoice, or null below when the id is unknown.
            return factureRepository.save(facture);
        }
        return null;
    }

    /**
     * True when the invoice existed and was deleted, false when no invoice has that id.
     */
    public boolean deleteFacture(Long id) {
        Optional<Facture> factureOptional = factureRepository.findById(id);
        if (factureOptional.isPresent()) {
            // The hospitalisation cascades to its facture, so it lets go of it first, or the
            // delete is undone on flush.
            if (factureOptional.get().getHospitalisation() != null) {
                factureOptional.get().getHospitalisation().setFacture(null);
            }
            factureRepository.delete(factureOptional.get());
            return true;
        }
        return false;
    }
}
