/*
 * Maps a patient's stay: entry and exit dates, room and its price, counts of days and doctor
 * visits, and the part paid. It is the inverse side of the one-to-one with Facture and of the
 * one-to-many with Examen and Acte. All three cascade every operation and remove orphans, so
 * deleting a stay deletes its bill, exams and acts. Facture reads prixChambre and partPayee when
 * it totals a bill. JSON carries only the plain fields and chambre.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

@Entity
@Table(name = "hospitalisation")
public class Hospitalisation {

	@Id
	@GeneratedValue
	@Getter
	@Setter
	private Long id;
	@Getter
	@Setter
	private String observation;
	@Getter
	@Column(name = "part_payee")
	@Setter
	private Double partPayee;
	@Getter
	@Column(name = "date_entree")
	@Setter
	private Date dateEntree;
	@Getter
	@Column(name = "date_sortie")
	@Setter
	private Date dateSortie;
	/**
	 * Starts at 0.0 on new objects, but the full constructor or the setter can still put null
	 * here, which Facture then counts as 0.
	 */
	@Getter
	@Column(name = "prix_chambre")
	@Setter
	private Double prixChambre = 0.0;
	/**
	 * Primitive int: it defaults to 0 and cannot hold null, so a NULL read from these columns
	 * cannot be assigned to it.
	 */
	@Getter
	@Column(name = "nb_jour")
	@Setter
	private int nbJour;
	@Getter
	@Column(name = "nb_passage_medecin")
	@Setter
	private int nbPassageMedecin;
	@Getter
	@Column(name = "nb_passage_medecin_specialiste")
	@Setter
	private int nbPassageMedecinSpecialiste;
	@Getter
	@Column(name = "date_creation")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateCreation;
	@Getter
	@Column(name = "date_modification")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateModification;
	/**
	 * Facture owns hospitalisation_id, so setting only this side does not write the link.
	 */
	@JsonIgnore
	@Getter
	@OneToOne(mappedBy = "hospitalisation", orphanRemoval = true, cascade = CascadeType.ALL)
	@Setter
	private Facture facture;
	/**
	 * Unlike actes, this list is not initialised, so it is null on a new object built with the
	 * no-argument constructor.
	 */
	@JsonIgnore
	@Getter
	@OneToMany(mappedBy = "hospitalisation", orphanRemoval = true, cascade = CascadeType.ALL)
	@Setter
	private List<Examen> examens;
	@JsonIgnore
	@Getter
	@ManyToOne
	@JoinColumn(name = "patient_id")
	@Setter
	private Patient patient;
	/**
	 * Stored in the medecin_traitant_id column.
	 */
	@JsonIgnore
	@Getter
	@ManyToOne
	@JoinColumn(name = "medecin_traitant_id")
	@Setter
	private PersonnelMedical personnelMedical;
	@JsonIgnore
	@Getter
	@OneToMany(mappedBy = "hospitalisation", orphanRemoval = true, cascade = CascadeType.ALL)
	@Setter
	private List<Acte> actes = new ArrayList<>();
	/**
	 * The only association that Jackson writes out for a stay.
	 */
	@Getter
	@ManyToOne
	@JoinColumn(name = "chambre_id")
	@Setter
	private Chambre chambre;

	/**
	 * Overwrites any dateCreation given before the first insert.
	 */
	@PrePersist
	protected void onCreate() {
		this.dateCreation = new Date();
	}

	/**
	 * Fires only on updates, so a newly inserted stay has no dateModification.
	 */
	@PreUpdate
	protected void onUpdate() {
		this.dateModification = new Date();
	}

	public Hospitalisation(final Long id, final String observation, final Double partPayee, final Date dateEntree, final Date dateSortie, final Double prixChambre, final int nbJour, final int nbPassageMedecin, final int nbPassageMedecinSpecialiste, final Date dateCreation, final Date dateModification, final Facture facture, final List<Examen> examens, final Patient patient, final PersonnelMedical personnelMedical, final List<Acte> actes, final Chambre chambre) {
		this.id = id;
		this.observation = observation;
		this.partPayee = partPayee;
		this.dateEntree = dateEntree;
		this.dateSortie = dateSortie;
		this.prixChambre = prixChambre;
		this.nbJour = nbJour;
		this.nbPassageMedecin = nbPassageMedecin;
		this.nbPassageMedecinSpecialiste = nbPassageMedecinSpecialiste;
		this.dateCreation = dateCreation;
		this.dateModification = dateModification;
		this.facture = facture;
		this.examens = examens;
		this.patient = patient;
		this.personnelMedical = personnelMedical;
		this.actes = actes;
		this.chambre = chambre;
	}

	public Hospitalisation() {
	}

	public void setDateCreation(final Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModification(final Date dateModification) {
		this.dateModification = dateModification;
	}
}
