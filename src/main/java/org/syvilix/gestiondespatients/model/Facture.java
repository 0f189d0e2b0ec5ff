/*
 * Holds a bill that links a patient to a consultation, a hospitalisation, a BonExamen, a list of
 * Soin, an insurer and a Recu saved along with it. Each load runs onLoad, which recomputes
 * montantTotal from the prices of the linked soins, hospitalisation and consultation. It also
 * recomputes partPayeePatient from the part each of them records as paid. The other money fields
 * keep their stored values. Creation and modification times come from JPA callbacks. In JSON only
 * the plain fields and patient appear; every other association is hidden.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PostLoad;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import org.syvilix.gestiondespatients.type.EtatFacture;

@Entity
@Table(name = "facture")
public class Facture {

	@Id
	@GeneratedValue
	@Getter
	@Setter
	private Long id;
	@Getter
	@Setter
	private String reference;
	@Getter
	@Column(name = "montant_total")
	@Setter
	private Double montantTotal;
	@Getter
	@Column(name = "reduction_appliquee")
	@Setter
	private Boolean reductionAppliquee;
	/**
	 * reductionAppliquee and pourcentageReduction are stored as given; totalPrice does not apply
	 * them, so montantTotal is the undiscounted sum.
	 */
	@Getter
	@Column(name = "pourcentage_reduction")
	@Setter
	private Integer pourcentageReduction;
	@Getter
	@Column(name = "part_payee_assurance")
	@Setter
	private Double partPayeeAssurance;
	@Getter
	@Column(name = "part_payee_patient")
	@Setter
	private Double partPayeePatient;
	/**
	 * resteAPayer and partPayeeAssurance are not recomputed on load and keep whatever was last
	 * stored.
	 */
	@Getter
	@Column(name = "reste_a_payer")
	@Setter
	private Double resteAPayer;
	/**
	 * Stored as the enum constant's name, so renaming a constant makes existing rows with the old
	 * name unreadable.
	 */
	@Getter
	@Enumerated(EnumType.STRING)
	@Setter
	private EtatFacture etat;
	@Getter
	@Column(name = "date_creation")
	private Date dateCreation;
	@Getter
	@Column(name = "date_modification")
	private Date dateModification;
	@JsonIgnore
	@Getter
	@OneToOne
	@JoinColumn(name = "consultation_id")
	@Setter
	private Consultation consultation;
	@JsonIgnore
	@Getter
	@OneToOne
	@JoinColumn(name = "hospitalisation_id")
	@Setter
	private Hospitalisation hospitalisation;
	@JsonIgnore
	@Getter
	@OneToOne
	@JoinColumn(name = "bon_examen_id")
	@Setter
	private BonExamen bonExamen;
	/**
	 * Soin owns the foreign key; cascade ALL saves soins with the bill, and orphanRemoval deletes
	 * a Soin taken out of this list.
	 */
	@JsonIgnore
	@Getter
	@OneToMany(mappedBy = "facture", orphanRemoval = true, cascade = CascadeType.ALL)
	@Setter
	private List<Soin> soins = new ArrayList<>();
	/**
	 * Facture owns recu_id and cascades every operation, so the Recu is inserted, merged and
	 * deleted together with the bill.
	 */
	@JsonIgnore
	@Getter
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "recu_id")
	@Setter
	private Recu recu;
	@JsonIgnore
	@Getter
	@ManyToOne
	@JoinColumn(name = "assurance_id")
	@Setter
	private Assurance assurance;
	@Getter
	@ManyToOne
	@JoinColumn(name = "patient_id")
	@Setter
	private Patient patient;

	@PrePersist
	protected void onCreate() {
		this.dateCreation = new Date();
	}

	@PreUpdate
	protected void onUpdate() {
		this.dateModification = new Date();
	}

	// Totals are recomputed from the linked items every time the entity is loaded
	@PostLoad
    private void onLoad(){
		// The two calls read the same associations but write different fields, so their order does
		// not matter; both replace the values read from the montant_total and part_payee_patient
		// columns.
		totalPrice();
		totalPartPayeePatient();
	}

	/**
	 * Adds the type price of each non-null soin, the room price and the consultation price,
	 * counting a missing object or null price as 0. Example: soins priced 5000 and 3000,
	 * prixChambre 20000 and no consultation give 28000.0. bonExamen is not part of the sum.
	 */
	protected void totalPrice() {
		double soinTotalPrice = 0.0;
		double hospiPrice = 0.0;
		double consultPrice = 0.0;
		if (soins != null) {
			for (Soin soin : soins) {
				if (soin != null) {
					soinTotalPrice = soinTotalPrice + (soin.getTypeSoin() == null ? 0.0 : soin.getTypeSoin().getPrix());
				}
			}
		}
		if (hospitalisation != null) {
			hospiPrice = hospitalisation.getPrixChambre() == null ? 0.0 : hospitalisation.getPrixChambre();
		}
		if (consultation != null) {
			consultPrice = consultation.getPrix() == null ? 0.0 : consultation.getPrix();
		}

		montantTotal = hospiPrice + soinTotalPrice + consultPrice;
	}

	/**
	 * Same walk as totalPrice, but over the part each item records as paid: soin partPayee,
	 * hospitalisation partPayee and consultation partPayeeParPatient. Example: soin parts 1000 and
	 * null, hospitalisation 4000 and consultation 500 give 5500.0.
	 */
	protected void totalPartPayeePatient() {
		double soinTotalPrice = 0.0;
		double hospiPrice = 0.0;
		double consultPrice = 0.0;
		if (soins != null) {
			for (Soin soin : soins) {
				if (soin != null) {
					soinTotalPrice = soinTotalPrice + (soin.getPartPayee() == null ? 0.0 : soin.getPartPayee());
				}
			}
		}
		if (hospitalisation != null) {
			hospiPrice = hospitalisation.getPartPayee() == null ? 0.0 : hospitalisation.getPartPayee();
		}
		if (consultation != null) {
			consultPrice = consultation.getPartPayeeParPatient() == null ? 0.0 : consultation.getPartPayeeParPatient();
		}

		partPayeePatient = hospiPrice + soinTotalPrice + consultPrice;

	}

	/**
	 * Stores soins as given, possibly null; both total methods skip a null list.
	 */
	public Facture(final Long id, final String reference, final Double montantTotal, final Boolean reductionAppliquee, final Integer pourcentageReduction, final Double partPayeeAssurance, final Double partPayeePatient, final Double resteAPayer, final EtatFacture etat, final Date dateCreation, final Date dateModification, final Consultation consultation, final Hospitalisation hospitalisation, final BonExamen bonExamen, final List<Soin> soins, final Recu recu, final Assurance assurance, final Patient patient) {
		this.id = id;
		this.reference = reference;
		this.montantTotal = montantTotal;
		this.reductionAppliquee = reductionAppliquee;
		this.pourcentageReduction = pourcentageReduction;
		this.partPayeeAssurance = partPayeeAssurance;
		this.partPayeePatient = partPayeePatient;
		this.resteAPayer = resteAPayer;
		this.etat = etat;
		this.dateCreation = dateCreation;
		this.dateModification = dateModification;
		this.consultation = consultation;
		this.hospitalisation = hospitalisation;
		this.bonExamen = bonExamen;
		this.soins = soins;
		this.recu = recu;
		this.assurance = assurance;
		this.patient = patient;
	}

	public Facture() {
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}
}
